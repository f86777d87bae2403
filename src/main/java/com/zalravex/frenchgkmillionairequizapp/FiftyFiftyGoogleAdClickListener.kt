/*
 * Sets isFromLifeline, then attaches a full-screen callback and shows the activity's Google
 * interstitial, but only when one is loaded; otherwise the click does nothing. The callback clears
 * the activity's ad reference as soon as the ad shows, so later null checks treat it as used. On
 * dismissal the flag decides the outcome: either activateLifeLine, a reload and a toast, or the
 * game-over dialog.
 */
package com.zalravex.frenchgkmillionairequizapp

import android.util.Log
import android.view.View
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * Confirm handler for watching a Google interstitial to earn the 50:50 lifeline.
 */
class FiftyFiftyGoogleAdClickListener(private val connectionCheck: FiftyFiftyConnectionCheck) :
    View.OnClickListener {
    override fun onClick(v: View) {
        // This is set before the ad is shown because the dismissal callback reads it to choose
        // between the lifeline and game over.
        connectionCheck.listener.activity.isFromLifeline = true
        if (connectionCheck.listener.activity.googleInterstitialAd != null) {
            connectionCheck.listener.activity.googleInterstitialAd!!.fullScreenContentCallback =
                object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        Log.d(connectionCheck.listener.activity.TAG, "Ad was dismissed.")
                        if (connectionCheck.listener.activity.isFromLifeline) {
                            connectionCheck.listener.activity.activateLifeLine()
                            connectionCheck.listener.activity.loadGoogleInterstitial()
                            connectionCheck.listener.activity.showToastToUser()
                        } else {
                            connectionCheck.listener.activity.gameOverDialog()
                        }
                    }

                    // A failed show only logs, so the lifeline is not granted on this path.
                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        Log.d(connectionCheck.listener.activity.TAG, "Ad failed to show.")
                    }

                    override fun onAdShowedFullScreenContent() {
                        Log.d(
                            connectionCheck.listener.activity.TAG,
                            "Ad showed fullscreen content."
                        )
                        connectionCheck.listener.activity.googleInterstitialAd = null
                    }
                }
            if (connectionCheck.listener.activity.googleInterstitialAd != null) {
                connectionCheck.listener.activity.googleInterstitialAd!!
                    .show(connectionCheck.listener.activity)
            }
        }
    }
}
