/*
 * Main menu screen of the quiz. On creation it sets up a full-screen window, signs into Google
 * Play Games (or submits the stored points if already signed in), wires the menu buttons, plays a
 * welcome sound when sound is enabled, and starts loading an AdMob interstitial. Pressing Play
 * checks the connection and shows the first available ad in a fixed order: a loaded AdMob ad, then
 * a loaded Facebook ad, then StartApp. Closing any of these ads leads to startQuestionActivity,
 * which reloads AdMob and opens the question screen. The ad fields and mediaPlayer are shared
 * state between load callbacks, click handlers and lifecycle methods, so their order of assignment
 * matters.
 */
package com.zalravex.frenchgkmillionairequizapp

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.games.Games
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.startapp.sdk.adsbase.StartAppAd
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener
import com.zalravex.frenchgkmillionairequizapp.bottomsheet.FrcInternetBottomSheetDialog
import com.zalravex.frenchgkmillionairequizapp.util.FrcAdsId
import com.zalravex.frenchgkmillionairequizapp.util.FrcDBHelper
import com.zalravex.frenchgkmillionairequizapp.util.FrcInternetConnection
import com.zalravex.frenchgkmillionairequizapp.util.FrcLanguage
import com.zalravex.frenchgkmillionairequizapp.util.FrcPrefManager

class FrcMainActivity : AppCompatActivity() {

    /**
     * Log tag taken from the class name; several lifecycle logs use the literal "MainActivity"
     * instead.
     */
    val TAG: String = FrcMainActivity::class.java.simpleName
    /**
     * Read from preferences in onCreate and replaced by the language dialog; passed to the
     * question screen as the "Language" extra.
     */
    var selectedLanguage: String = FrcLanguage.ENGLISH

    // GamesClient
    private var mGoogleSignInClient: GoogleSignInClient? = null
    /**
     * Request code for the sign-in intent. onActivityResult only acts on 1234, so a sign-in result
     * only reaches the superclass.
     */
    private val RC_SIGN_IN = 9001
    /**
     * Request code used when the Play Games leaderboard intent is launched from showLeaderboard.
     */
    private val RC_LEADERBOARD_UI = 9004


    // Activity Items
    private lateinit var btnPlayNow: ImageView
    private lateinit var btnLeaderbord: ImageView
    private lateinit var btnAchivement: ImageView
    private lateinit var btnRateUs: ImageView
    private lateinit var btnShare: ImageView
    private lateinit var btnPrivacyPolicy:ImageView
    private lateinit var btnSound: ImageView
    private lateinit var btnLanguage: ImageView
    private lateinit var btnExit:ImageView

    /**
     * Last-resort interstitial in the Play chain; created once in onCreate.
     */
    var startAppAd: StartAppAd? = null
    /**
     * Created in onCreate before loadGoogleInterstitial runs, because loadFacebookInterstitial
     * dereferences it with !! when the AdMob load fails.
     */
    var facebookInterstitialAd: com.facebook.ads.InterstitialAd? = null
    /**
     * Non-null only between onAdLoaded and onAdShowedFullScreenContent, which clears it so a shown
     * ad is not shown twice.
     */
    var googleInterstitialAd: com.google.android.gms.ads.interstitial.InterstitialAd? = null
    /**
     * Shared by the launch sound, the sound toggle, onActivityResult and onPause; onPause releases
     * it and sets it to null.
     */
    private var mediaPlayer: MediaPlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before setContentView, so this call stays ahead of the
        // layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.frcactivity_main)
        // Keeps the screen awake while the menu is visible.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // Adds the Games Lite scope so the resulting account can use the leaderboards client.
        val signInOptions: GoogleSignInOptions =
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestScopes(Games.SCOPE_GAMES_LITE)
                .build()
        mGoogleSignInClient = GoogleSignIn.getClient(this, signInOptions)


        Log.e(TAG, "Before UpdateUI")
        // The client must already exist here, because a null last account goes straight to signIn,
        // which uses mGoogleSignInClient!!. With an account, the stored points are submitted
        // instead.
        updateUI(GoogleSignIn.getLastSignedInAccount(this))


        // The helper instance is not kept.
        FrcDBHelper(this)
        // Loaded before any button exists, so the language dialog and Play both start from the
        // saved value.
        selectedLanguage = FrcPrefManager.getInstance(this).language

        btnPlayNow = findViewById(R.id.btnPlay)
        btnLeaderbord = findViewById(R.id.btnLeaderbord)
        btnAchivement = findViewById(R.id.btnAchivement)
        btnRateUs = findViewById(R.id.btnRateUs)
        btnShare = findViewById(R.id.btnShare)
        btnLanguage = findViewById(R.id.btnLanguage)
        btnSound = findViewById(R.id.btnSound)
        btnPrivacyPolicy=findViewById(R.id.btnPrivacyPolicy)
        // Opens the privacy policy screen.
        btnPrivacyPolicy.setOnClickListener(object:View.OnClickListener{
            override fun onClick(p0: View?) {
                startActivity(Intent(this@FrcMainActivity, FrcPrivacyActivity::class.java))
            }
        })
        btnExit=findViewById(R.id.btnExit)
        btnExit.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Exit goes through onBackPressed, so the rating prompt can appear before the app
                // closes.
                onBackPressed()
            }
        })

        btnLanguage.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // A new dialog is inflated on every click; the three handlers below close over
                // this alertDialog.
                val builder = AlertDialog.Builder(this@FrcMainActivity)
                val view = layoutInflater.inflate(R.layout.frcdialog_language_choose, null, true)
                builder.setView(view)
                val alertDialog = builder.create()
                view.findViewById<View>(R.id.ivHindi)
                    .setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            // Each language choice closes the dialog, stores the language in
                            // preferences and confirms it in a toast.
                            alertDialog.dismiss()
                            selectedLanguage = FrcLanguage.HINDI
                            FrcPrefManager.getInstance(this@FrcMainActivity).language =
                                selectedLanguage
                            Toast.makeText(
                                this@FrcMainActivity,
                                selectedLanguage + " language is selected",
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    })
                view.findViewById<View>(R.id.ivEnglish)
                    .setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            alertDialog.dismiss()
                            selectedLanguage = FrcLanguage.ENGLISH
                            FrcPrefManager.getInstance(this@FrcMainActivity).language =
                                selectedLanguage
                            Toast.makeText(
                                this@FrcMainActivity,
                                selectedLanguage + " language is selected",
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    })
                view.findViewById<View>(R.id.ivClose)
                    .setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            // Close keeps the current language but still shows the same
                            // confirmation toast.
                            alertDialog.dismiss()
                            Toast.makeText(
                                this@FrcMainActivity,
                                selectedLanguage + " language is selected",
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    })
                alertDialog.show()
            }
        })
        btnSound.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Toggle from off to on: saves the preference, creates a fresh player, plays the
                // welcome sound once and shows the sound-on icon.
                if (!FrcPrefManager.getInstance(this@FrcMainActivity).sound) {
                    FrcPrefManager.getInstance(this@FrcMainActivity).sound = true
                    mediaPlayer = MediaPlayer.create(this@FrcMainActivity, R.raw.gkqwelcome)
                    mediaPlayer!!.isLooping = false
                    mediaPlayer!!.start()
                    btnSound.setImageResource(R.drawable.gkqsound)
                } else {
                    // Toggle from on to off: saves the preference, shows the muted icon and stops
                    // any player that exists.
                    FrcPrefManager.getInstance(this@FrcMainActivity).sound = false
                    btnSound.setImageResource(R.drawable.gkqsound_off)
                    // MediaPlayer.stop throws IllegalStateException when the player is in a state
                    // that cannot be stopped; that case is only printed.
                    try {
                        if (mediaPlayer != null) {
                            mediaPlayer!!.isLooping = false
                            mediaPlayer!!.stop()
                            mediaPlayer!!.release()
                        }
                    } catch (e: IllegalStateException) {
                        e.printStackTrace()
                    }
                }
            }
        })

        // Interstitial ads
        facebookInterstitialAd = com.facebook.ads.InterstitialAd(
            this,
            FrcAdsId.singleton!!.fbInterstitialAdId
        )
        // Both fallback ad objects exist before any click, so the Play handler's !! accesses rely
        // on onCreate having run this far.
        startAppAd = StartAppAd(this)

        // Ad events
        btnPlayNow.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {

                // Connection check; the result arrives in OnComplete, and all ad and navigation
                // decisions happen there.
                object : FrcInternetConnection() {
                    override fun OnComplete(isInternetAvailable: Boolean) {
                        if (isInternetAvailable) {
                            // Priority order: AdMob if one has loaded, otherwise Facebook if
                            // loaded, otherwise StartApp.
                            if (googleInterstitialAd != null) {
                                googleInterstitialAd?.apply {
                                    // The callback is set before show. Dismissal opens the
                                    // question screen, but a failure to show only logs, so no
                                    // question screen opens on that path.
                                    fullScreenContentCallback =
                                        object : FullScreenContentCallback() {
                                            override fun onAdDismissedFullScreenContent() {
                                                Log.d(TAG, "Ad was dismissed.")
                                                startQuestionActivity()
                                            }

                                            override fun onAdFailedToShowFullScreenContent(adError: com.google.android.gms.ads.AdError) {
                                                Log.d(TAG, "Ad failed to show.")
                                            }

                                            override fun onAdShowedFullScreenContent() {
                                                Log.d(TAG, "Ad showed fullscreen content.")
                                                // Cleared on display, so Play falls back to Facebook
                                                // or StartApp until loadGoogleInterstitial stores a
                                                // new ad.
                                                googleInterstitialAd = null
                                            }
                                        }
                                }
                                googleInterstitialAd?.show(this@FrcMainActivity)
                            } else {
                                // The Facebook listener registered in loadFacebookInterstitial
                                // calls startQuestionActivity on dismissal, so this branch also
                                // ends in the question screen.
                                if (facebookInterstitialAd!!.isAdLoaded) {
                                    facebookInterstitialAd!!.show()
                                } else {
                                    // Both adHidden and adNotDisplayed start the questions, so the
                                    // game continues even when StartApp has no ad to show.
                                    startAppAd!!.showAd(object : AdDisplayListener {
                                        override fun adHidden(ad: com.startapp.sdk.adsbase.Ad) {
                                            startQuestionActivity()
                                        }

                                        override fun adDisplayed(ad: com.startapp.sdk.adsbase.Ad) {

                                        }

                                        override fun adClicked(ad: com.startapp.sdk.adsbase.Ad) {}
                                        override fun adNotDisplayed(ad: com.startapp.sdk.adsbase.Ad) {
                                            startQuestionActivity()
                                        }
                                    })
                                }
                            }
                        } else {
                            // With no connection, a non-cancelable bottom sheet is shown and the
                            // question screen is not opened.
                            val bottomSheet = FrcInternetBottomSheetDialog.getInstance()
                            bottomSheet.isCancelable = false
                            bottomSheet.show(supportFragmentManager, "Dialog")
                        }
                    }
                }

            }
        })

        // PLay MainActivity Sound
        if (FrcPrefManager.getInstance(this).sound) {
            // The welcome sound plays on launch only when the sound preference is on.
            mediaPlayer = MediaPlayer.create(this, R.raw.gkqwelcome)
            mediaPlayer!!.isLooping = false
            mediaPlayer!!.start()
        }

        // Button Click

        btnShare.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // The share text uses packageName, so the store link always matches the installed
                // app id.
                val body: String =
                    "Download " + getString(R.string.app_name) + " App At:\nhttps://play.google.com/store/apps/details?id=" + packageName
                var sharingIntent = Intent(Intent.ACTION_SEND)
                sharingIntent.type = "text/plain"
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
                sharingIntent.putExtra(Intent.EXTRA_TEXT, body)
                startActivity(Intent.createChooser(sharingIntent, "Share with"))
            }
        })

        btnRateUs.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // The market: scheme needs an app that handles it; when none does,
                // ActivityNotFoundException falls back to the https store page.
                try {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=$packageName")
                        )
                    )
                } catch (anfe: ActivityNotFoundException) {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                        )
                    )
                }
            }
        })

        btnAchivement.setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View?) {
                // The Achievement button opens the Play Games leaderboard UI, not an achievements
                // screen.
                showLeaderboard()
            }
        })


        btnLeaderbord.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // The Leaderboard button opens the app's own leaderboard activity.
                startActivity(Intent(this@FrcMainActivity, FrcLeaderboardActivity::class.java))
            }
        })

        /**
         * Load Interstitial Ad
         */
        loadGoogleInterstitial()
    }

    /**
     * Loads the next AdMob interstitial when a connection exists. It runs at startup and again
     * each time startQuestionActivity runs. A load failure clears the field and falls back to
     * loading Facebook; with no connection, it shows the same blocking bottom sheet as Play.
     */
    private fun loadGoogleInterstitial() {

            object : FrcInternetConnection() {
                override fun OnComplete(isInternetAvailable: Boolean) {

                    if (isInternetAvailable) {
                        val adRequest: AdRequest = AdRequest.Builder().build()
                        // When the configured AdMob id is null, let skips the request entirely, so
                        // neither AdMob nor the Facebook fallback is loaded from here.
                        FrcAdsId.singleton!!.googleAdMobInterstitialId?.let {
                            com.google.android.gms.ads.interstitial.InterstitialAd.load(this@FrcMainActivity, it, adRequest,
                                object : InterstitialAdLoadCallback() {
                                    override fun onAdFailedToLoad(adError: LoadAdError) {
                                        Log.d(TAG, adError.message)
                                        googleInterstitialAd = null
                                        loadFacebookInterstitial()
                                    }

                                    override fun onAdLoaded(interstitialAd: InterstitialAd) {
                                        Log.d(TAG, "Ad was loaded.")
                                        // Stored for the next Play press; the full-screen callback
                                        // is attached only when it is shown.
                                        googleInterstitialAd = interstitialAd
                                    }
                                })
                        }

                    } else {
                        val bottomSheet = FrcInternetBottomSheetDialog.getInstance()
                        bottomSheet.isCancelable = false
                        bottomSheet.show(supportFragmentManager, "Dialog")
                    }
                }
            }
    }

    /**
     * Builds and starts a Facebook interstitial load. It is reached only from the AdMob failure
     * callback, so Play can show a Facebook ad only after an AdMob load has failed and this load
     * has finished.
     */
    fun loadFacebookInterstitial() {
        val interstitialAdConfig = facebookInterstitialAd!!.buildLoadAdConfig()
            .withAdListener(object : InterstitialAdListener {
                override fun onInterstitialDisplayed(ad: Ad) {
                    // Interstitial ad displayed callback
                    Log.e(TAG, "Facebook Interstitial ad displayed.")
                }

                override fun onInterstitialDismissed(ad: Ad) {
                    // Interstitial dismissed callback
                    Log.e(TAG, "Facebook Interstitial ad dismissed.")
                    // Dismissing the Facebook ad is the only callback here with an effect beyond
                    // logging; it opens the question screen.
                    startQuestionActivity()
                }

                // Load errors are only logged; Play then falls through to StartApp because
                // isAdLoaded stays false.
                override fun onError(ad: Ad, adError: AdError) {
                    // Ad error callback
                    Log.e(TAG, "Facebook Interstitial ad failed to load: " + adError.getErrorMessage())
                }

                override fun onAdLoaded(ad: Ad) {
                    // Interstitial ad is loaded and ready to be displayed
                    Log.d(TAG,"Facebook Interstitial ad is loaded and ready to be displayed!")
                }

                override fun onAdClicked(ad: Ad) {
                    // Ad clicked callback
                    Log.d(TAG,"Facebook Interstitial ad clicked!")
                }

                override fun onLoggingImpression(ad: Ad) {
                    // Ad impression logged callback
                    Log.d(TAG,"Facebook Interstitial ad impression logged!")
                }
            }).build()
        facebookInterstitialAd!!.loadAd(interstitialAdConfig);
    }

    /**
     * Entry point to the quiz after an ad. It first reloads AdMob for the next round, then either
     * asks for a name or starts FrcQuestionActivity directly with the saved name.
     */
    fun startQuestionActivity() {
        loadGoogleInterstitial()
        // A stored name equal to the literal "Kbc Player" triggers the name dialog; any other
        // saved name skips it.
        if (FrcPrefManager.getInstance(this@FrcMainActivity).userName.equals("Kbc Player")) {
            val builder =
                AlertDialog.Builder(this@FrcMainActivity)
            val view =
                layoutInflater.inflate(R.layout.frcalert_dialog_input, null, true)
            builder.setView(view)
            val alertDialog = builder.create()
            val etUserName =
                view.findViewById<EditText>(R.id.etUserName)

            view.findViewById<View>(R.id.positiveButton)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {

                        // Only an empty string is rejected. Whitespace such as "  " has length 2
                        // and is accepted as the name.
                        if (etUserName.text.toString().length == 0) {
                            etUserName.error = "Empty name..."
                            return
                        } else {
                            // Saving the name means later rounds take the else branch and skip
                            // this dialog.
                            FrcPrefManager.getInstance(this@FrcMainActivity).userName =
                                etUserName.text.toString()
                            alertDialog.dismiss()
                            val intent =
                                Intent(
                                    this@FrcMainActivity,
                                    FrcQuestionActivity::class.java
                                )
                            intent.putExtra("Language", selectedLanguage)
                            intent.putExtra("userName", etUserName.text.toString())
                            // Request code 1234 is the one onActivityResult checks before
                            // replaying the welcome sound.
                            startActivityForResult(
                                intent,
                                1234
                            )
                        }

                    }
                })
            view.findViewById<View>(R.id.negativeButton)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        alertDialog.dismiss()
                    }
                })
            // Outside taps cannot close the dialog; only the negative button closes it without
            // starting the quiz.
            alertDialog.setCanceledOnTouchOutside(false)
            alertDialog.show()
        } else {
            // A saved non-default name goes straight to the quiz, using the same extras and
            // request code as the dialog path.
            val intent =
                Intent(this@FrcMainActivity, FrcQuestionActivity::class.java)
            intent.putExtra("Language", selectedLanguage)
            intent.putExtra(
                "userName",
                FrcPrefManager.getInstance(this@FrcMainActivity).userName
            )
            startActivityForResult(
                intent,
                1234
            )
        }
    }

    /**
     * Releases the player whenever the screen leaves the foreground and nulls it, so later code
     * creates a new one. An IllegalStateException from stop is ignored.
     */
    override fun onPause() {
        super.onPause()
        Log.e("MainActivity", "onPause: ")
        try {
            if (mediaPlayer != null) {
                mediaPlayer!!.isLooping = false
                mediaPlayer!!.stop()
                mediaPlayer!!.release()
                mediaPlayer = null
            }
        } catch (e: IllegalStateException) {
        }
    }

    /**
     * Re-syncs the sound icon with the preference each time the screen returns, because the
     * preference may have changed while away.
     */
    override fun onResume() {
        super.onResume()
        Log.e("MainActivity", "onResume: ")
        if (FrcPrefManager.getInstance(this@FrcMainActivity).sound) {
            btnSound.setImageResource(R.drawable.gkqsound)
        } else {
            btnSound.setImageResource(R.drawable.gkqsound_off)
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()

    }

    override fun onDestroy() {
        super.onDestroy()
    }


    /**
     * Until the user has chosen Rate Us, back shows the rating dialog instead of closing; after
     * that, back behaves normally.
     */
    override fun onBackPressed() {
        if (!FrcPrefManager.getInstance(this).isRatingDoneByUser) {
            _showRatingDialog()
        } else super.onBackPressed()
    }

    /**
     * Rating prompt. Rate Us records that rating is done and opens the store listing, with an http
     * fallback when no market handler exists; Exit App finishes the activity.
     */
    private fun _showRatingDialog() {

        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.app_name))
        builder.setMessage("Thanks for using the application. If You Like " + getString(R.string.app_name) + " App Please Rate Us! Your feedback is important for us!")
        builder.setPositiveButton("Rate Us", object : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface, which: Int) {
                // The flag is set before the store opens, so the next back press exits directly.
                FrcPrefManager.getInstance(this@FrcMainActivity).setRatingDoneByUser()
                val uri: Uri = Uri.parse("market://details?id=" + packageName)
                val goToMarket: Intent = Intent(Intent.ACTION_VIEW, uri)
                try {
                    startActivity(goToMarket)
                } catch (e: ActivityNotFoundException) {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=$packageName")
                        )
                    )
                }
                dialog.dismiss()
            }
        })

        builder.setNegativeButton("Exit App", object : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface, which: Int) {
                dialog.dismiss()
                // finish closes the activity without going through onBackPressed, so the prompt
                // does not reappear.
                finish()
            }
        })
        builder.show()
    }

    /**
     * Returning from the quiz with RESULT_OK replays the welcome sound when enabled, since onPause
     * released the player when the quiz opened.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.e("MainActivity", "onActivityResult: ")
        if (requestCode == 1234 && resultCode == Activity.RESULT_OK) {
            if (FrcPrefManager.getInstance(applicationContext).sound) {
                mediaPlayer = MediaPlayer.create(this@FrcMainActivity, R.raw.gkqwelcome)
                mediaPlayer!!.isLooping = false
                mediaPlayer!!.start()
            }
        }
    }

    //**** GOOGLE AUTH START ****//

    private fun updateUI(account: GoogleSignInAccount?) {
        // A missing account starts the interactive sign-in. A present account submits the locally
        // stored points to the leaderboard named in resources.
        Log.e(TAG, "updateUI()")
        if (account == null) {
            signIn()
        } else {
            Log.e(TAG, "getLeaderboardsClient")
            // Submits whatever points are saved in preferences at launch time; it is not tied to a
            // finished round.
            Games.getLeaderboardsClient(this, account).submitScore(
                getString(R.string.leaderboard_id),
                FrcPrefManager.getInstance(this).points
            )
        }
    }

    private fun signIn() {
        Log.e(TAG, "signIn()")
        // Depends on the client built in onCreate; calling this before that assignment would fail
        // on !!.
        val signInIntent: Intent = mGoogleSignInClient!!.signInIntent
        startActivityForResult(signInIntent, RC_SIGN_IN)
    }


    

    /**
     * Opens the Play Games leaderboard when an account is signed in, otherwise starts sign-in; the
     * user must press the button again after signing in.
     */
    private fun showLeaderboard() {
        Log.e(TAG, "showLeaderboard()")
        if (GoogleSignIn.getLastSignedInAccount(this) != null) {
            Log.e(TAG, "showLeaderboard() getLastSignedInAccount")
            // The leaderboard intent is fetched asynchronously. Success launches it with
            // RC_LEADERBOARD_UI; failure is only logged, and no UI appears.
            Games.getLeaderboardsClient(
                this,
                GoogleSignIn.getLastSignedInAccount(this)!!
            ).getLeaderboardIntent(getString(R.string.leaderboard_id))
                .addOnSuccessListener(object : OnSuccessListener<Intent?> {
                    override fun onSuccess(intent: Intent?) {
                        Log.e(TAG, "getLeaderboardsClient :: onSuccess")
                        startActivityForResult(
                            intent,
                            RC_LEADERBOARD_UI
                        )
                    }
                }).addOnFailureListener(object : OnFailureListener {
                override fun onFailure(e: java.lang.Exception) {
                    Log.e(TAG, "getLeaderboardsClient :: onFailure")
                    e.printStackTrace()
                }
            })
        } else {
            signIn()
        }
    }
    //**** GOOGLE AUTH END ****//
}
