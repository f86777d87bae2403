/*
 * Shows a non-cancelable loading dialog when the 50:50 confirm button is clicked. Three seconds
 * later, on the main thread, it dismisses that dialog, sets the activity's isFromLifeline flag and
 * shows the activity's Facebook interstitial.
 */
package com.zalravex.frenchgkmillionairequizapp

import android.app.AlertDialog
import android.os.Handler
import android.os.Looper
import android.view.View

class FiftyFiftyFacebookAdClickListener(private val connectionCheck: FiftyFiftyConnectionCheck) :
    View.OnClickListener {
    override fun onClick(v: View) {
        val builder =
            AlertDialog.Builder(
                connectionCheck.listener.activity
            )
        builder.setCancelable(false)
        builder.setView(R.layout.frcloading_dialog)
        connectionCheck.listener.activity.adLoading = builder.create()
        connectionCheck.listener.activity.adLoading!!.setCanceledOnTouchOutside(false)
        connectionCheck.listener.activity.adLoading!!.setCancelable(false)
        connectionCheck.listener.activity.adLoading!!.show()
        // The 3000 ms delay keeps the loading dialog on screen first. facebookInterstitialAd must
        // be non-null when the runnable fires, or the !! throws.
        Handler(Looper.getMainLooper()).postDelayed(object : Runnable {
            override fun run() {
                connectionCheck.listener.activity.adLoading!!.dismiss()
                connectionCheck.listener.activity.isFromLifeline = true
                connectionCheck.listener.activity.facebookInterstitialAd!!.show()
            }
        }, 3000)
    }
}
