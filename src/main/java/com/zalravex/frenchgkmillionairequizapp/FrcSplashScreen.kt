/*
 * Runs the splash screen, which plays a logo animation, checks connectivity and then loads remote
 * settings before moving on. It switches to full screen and starts the ad SDKs. On a connection it
 * waits 1200 ms and fetches a text record from the URL given by getAdsUrl. The record is split on
 * "****" into ad ids and an update flag, which are stored in FrcAdsId.singleton. If the flag is
 * set, a second record from getUpdateUrl drives a store dialog; otherwise StartApp is started and
 * FrcMainActivity opens. Any network or JSON failure shows the same non-cancelable bottom sheet.
 */
package com.zalravex.frenchgkmillionairequizapp

import android.app.AlertDialog
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.StringRequest
import com.google.android.gms.ads.MobileAds
import com.startapp.sdk.adsbase.StartAppAd
import com.startapp.sdk.adsbase.StartAppSDK
import com.zalravex.frenchgkmillionairequizapp.bottomsheet.FrcInternetBottomSheetDialog
import com.zalravex.frenchgkmillionairequizapp.util.FrcAdsId
import com.zalravex.frenchgkmillionairequizapp.util.FrcAudienceNetworkInitializeHelper
import com.zalravex.frenchgkmillionairequizapp.util.FrcInternetConnection
import com.zalravex.frenchgkmillionairequizapp.util.FrcVolleySingleton
import org.json.JSONException
import org.json.JSONObject
import java.util.Locale

class FrcSplashScreen : AppCompatActivity() {
    /**
     * Runs when the activity instance is built, so the native library is loaded before either
     * external function below can be called.
     */
    init {
        System.loadLibrary("native-lib")
    }

    /**
     * Both functions are implemented in the loaded native library and return the GET targets used
     * by _loadIds and checkForUpdate.
     */
    external fun getAdsUrl(): String
    external fun getUpdateUrl(): String

    /**
     * Stays null until initObj assigns it; _loadIds and checkForUpdate dereference it with !!, so
     * they must run only after initObj.
     */
    private var mQueue: RequestQueue? = null
    lateinit var ivLogo: ImageView


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Android requires window features to be requested before content is set, so this comes
        // before setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        MobileAds.initialize(this) {}

        setContentView(R.layout.frcactivity_splace_screen)
        FrcAudienceNetworkInitializeHelper.initialize(applicationContext)

        ivLogo = findViewById(R.id.ivLogo)

        // Alpha runs 0 to 1 over 1000 ms alongside a scale from 0 to 1.2. The scale then eases
        // back to 1.0 over 200 ms, so the logo overshoots and settles after 1200 ms in total.
        val alphaAnimator = ObjectAnimator.ofFloat(ivLogo, "alpha", 0.0f, 1.0f)
        alphaAnimator.setDuration(1000)
        val scaleXAnimator1 = ObjectAnimator.ofFloat(ivLogo, "scaleX", 0.0f, 1.2f)
        scaleXAnimator1.setDuration(1000)
        val scaleYAnimator1 = ObjectAnimator.ofFloat(ivLogo, "scaleY", 0.0f, 1.2f)
        scaleYAnimator1.setDuration(1000)
        val scaleXAnimator2 = ObjectAnimator.ofFloat(ivLogo, "scaleX", 1.2f, 1.0f)
        scaleXAnimator2.setDuration(200)
        val scaleYAnimator2 = ObjectAnimator.ofFloat(ivLogo, "scaleY", 1.2f, 1.0f)
        scaleYAnimator2.setDuration(200)
        val animatorSet = AnimatorSet()
        animatorSet.play(alphaAnimator)
        animatorSet.play(scaleXAnimator1).before(scaleXAnimator2)
        animatorSet.play(scaleYAnimator1).before(scaleYAnimator2)
        animatorSet.play(scaleXAnimator2)
        animatorSet.play(scaleYAnimator2)
        animatorSet.start()


        // Constructing the connection check starts it; the result arrives in OnComplete
        Handler(Looper.myLooper()!!).postDelayed({
            object : FrcInternetConnection() {
                override fun OnComplete(isNetworkAvailable: Boolean) {
                    // With no connection the sheet is made non-cancelable, so Back or an outside
                    // tap cannot dismiss it and leave the splash.
                    if (isNetworkAvailable)
                        initObj() else {

                        val frcInternetBottomSheetDialog: FrcInternetBottomSheetDialog =
                            FrcInternetBottomSheetDialog.getInstance()
                        frcInternetBottomSheetDialog.isCancelable = false
                        frcInternetBottomSheetDialog.show(supportFragmentManager, "Dialog")
                    }
                }


            }

        }, 0L)
    }

    /**
     * The 1200 ms delay matches the full length of the logo animation, so the settings request
     * starts as the animation finishes.
     */
    internal fun initObj() {
        mQueue = FrcVolleySingleton.getInstance(this).requestQueue

        Handler(Looper.myLooper()!!).postDelayed({
            _loadIds()

        }, 1200L)


    }


    /**
     * Expects JSON whose "data" array holds, at index 0, five fields joined by "****": AdMob app
     * id, AdMob interstitial id, Audience Network interstitial id, StartApp id and an update flag.
     */
    private fun _loadIds() {
        val stringRequest = StringRequest(
            Request.Method.GET, getAdsUrl(),
            { response ->
                try {
                    // Parsing json object response
                    // response will be a json object


                    val jsonObject = JSONObject(response)
                    val jsonArray = jsonObject.getJSONArray("data")
                    val entry = jsonArray.get(0)
                    // Each asterisk is escaped, so the delimiter is a literal run of four
                    // asterisks, and limit 0 keeps every piece. For example,
                    // "a****b****c****d****Yes" gives [a, b, c, d, Yes].
                    val allRelatedIds = Regex("\\*\\*\\*\\*").split(entry.toString(),0)
                    FrcAdsId.singleton.googleAdMobAppId = allRelatedIds.get(0)
                    FrcAdsId.singleton.googleAdMobInterstitialId = allRelatedIds.get(1)

                    FrcAdsId.singleton.fbInterstitialAdId = allRelatedIds.get(2)
                    FrcAdsId.singleton.startappInterstitialAdId = allRelatedIds.get(3)
                    // The check ignores case, so "Yes" or "YES" sets the flag, while any other
                    // text clears it.
                    FrcAdsId.singleton.isUpdateAvailable =
                        allRelatedIds.get(4).lowercase(Locale.ROOT) == "yes"

                    if (FrcAdsId.singleton.isUpdateAvailable)
                        checkForUpdate()
                    else {
                        // StartApp is started only on the no-update path, with the id just stored,
                        // which is why the !! here expects it to be filled.
                        StartAppSDK.init(
                            this,
                            FrcAdsId.singleton.startappInterstitialAdId!!,
                            false
                        )
                        // Turns off StartApp's own splash ad, so it does not appear on top of this
                        // screen.
                        StartAppAd.disableSplash()


                        // finish removes the splash from the back stack, so Back from
                        // FrcMainActivity does not return here.
                        Handler(Looper.myLooper()!!).postDelayed({
                            val intent = Intent(this, FrcMainActivity::class.java)
                            startActivity(intent)
                            finish()
                        }, 1000L)
                    }
                } catch (e: JSONException) {
                    // A body that is not JSON, or has no "data" array, is treated the same as
                    // having no connection.
                    val frcInternetBottomSheetDialog: FrcInternetBottomSheetDialog =
                        FrcInternetBottomSheetDialog.getInstance()
                    frcInternetBottomSheetDialog.isCancelable = false
                    frcInternetBottomSheetDialog.show(supportFragmentManager, "Dialog")
                }
            }
        ) { error ->
            val frcInternetBottomSheetDialog: FrcInternetBottomSheetDialog =
                FrcInternetBottomSheetDialog.getInstance()
            // The error listener handles HTTP and transport failures from Volley.
            frcInternetBottomSheetDialog.isCancelable = false
            frcInternetBottomSheetDialog.show(supportFragmentManager, "Dialog")
        }
        mQueue!!.add(stringRequest)
    }
    /**
     * Reached only when the update flag is set, and it never opens FrcMainActivity, so the user
     * stays on the splash screen. The record uses the same "****" format, read as message, button
     * label and package id.
     */
    internal fun checkForUpdate() {
        val stringRequest = StringRequest(
            Request.Method.GET, getUpdateUrl(),
            { response ->
                try {
                    // Parsing json object response
                    // response will be a json object


                    val jsonObject = JSONObject(response)
                    val jsonArray = jsonObject.getJSONArray("data")
                    val entry = jsonArray.get(0)
                    val strings = Regex("\\*\\*\\*\\*").split(entry.toString(), 0)
                    runOnUiThread {
                        val builder: AlertDialog.Builder = AlertDialog.Builder(this)
                        builder.setTitle(getString(R.string.app_name))
                        builder.setMessage(strings[0])


                        builder.setPositiveButton(strings[1])
                        { dialog, _ ->
                            dialog.dismiss()
                            // The market scheme is tried first. If no app can handle it,
                            // ActivityNotFoundException falls back to the web store page for the
                            // same package id, for example "...details?id=com.example.app".
                            try {
                                startActivity(
                                    Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("market://details?id=" + strings[2])
                                    )
                                )
                            } catch (e: ActivityNotFoundException) {
                                startActivity(
                                    Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("https://play.google.com/store/apps/details?id=" + strings[2])
                                    )
                                )
                            }

                        }
                        val alertDialog = builder.create()
                        // The builder sets no negative button, so a tap outside is the only way to
                        // close the dialog without going to the store.
                        alertDialog.setCanceledOnTouchOutside(true)
                        alertDialog.show()
                    }


                } catch (e: JSONException) {
                    val frcInternetBottomSheetDialog: FrcInternetBottomSheetDialog =
                        FrcInternetBottomSheetDialog.getInstance()
                    frcInternetBottomSheetDialog.isCancelable = false
                    frcInternetBottomSheetDialog.show(supportFragmentManager, "Dialog")
                }
            }
        ) { error ->
            val frcInternetBottomSheetDialog: FrcInternetBottomSheetDialog =
                FrcInternetBottomSheetDialog.getInstance()
            frcInternetBottomSheetDialog.isCancelable = false
            frcInternetBottomSheetDialog.show(supportFragmentManager, "Dialog")
        }
        mQueue!!.add(stringRequest)
    }
}
