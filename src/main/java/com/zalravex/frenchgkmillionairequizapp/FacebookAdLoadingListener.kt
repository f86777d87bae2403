/*
 * Handles a click by showing a non-cancelable loading dialog, stored on the activity as adLoading.
 * After a 3000 ms delay on the main looper, it dismisses that dialog, sets the lifeline flag and
 * shows the Facebook interstitial.
 */
package com.zalravex.frenchgkmillionairequizapp

import android.app.AlertDialog
import android.os.Handler
import android.os.Looper
import android.view.View

internal class FacebookAdLoadingListener(private val check: LifeLineAdConnection) :
    View.OnClickListener {
    override fun onClick(v: View) {
        val builder = AlertDialog.Builder(check.activity)
        builder.setCancelable(false)
        builder.setView(R.layout.frcloading_dialog)
        check.activity.adLoading = builder.create()
        check.activity.adLoading!!.setCanceledOnTouchOutside(false)
        check.activity.adLoading!!.setCancelable(false)
        check.activity.adLoading!!.show()
        // Shows the ad after a short loading pause
        Handler(Looper.getMainLooper()).postDelayed(object : Runnable {
            override fun run() {
                check.activity.adLoading!!.dismiss()
                check.activity.isFromLifeline = true
                // The interstitial is force-unwrapped here, so it must be non-null when the delay
                // ends, not only when the button was clicked.
                check.activity.facebookInterstitialAd!!.show()
            }
        }, 3000)
    }

}
