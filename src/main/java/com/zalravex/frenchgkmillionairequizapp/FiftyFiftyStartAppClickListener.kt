/*
 * Picks an ad source for the 50:50 lifeline at click time, in a fixed order. It tries a loaded
 * Google interstitial first, then a Facebook interstitial whose isAdLoaded() is true, then a
 * StartApp ad. The Google and StartApp paths grant the lifeline in their own close callbacks,
 * reloading the Google interstitial and showing a toast. If a StartApp ad cannot be displayed, the
 * user sees an alert whose button resumes the circle timer.
 */
package com.zalravex.frenchgkmillionairequizapp

import android.app.AlertDialog
import android.util.Log
import android.view.View
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.startapp.sdk.adsbase.Ad
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener

/**
 * Confirm handler used when no ad was ready at dialog time. It re-checks Google, then Facebook,
 * then falls back to StartApp.
 */
class FiftyFiftyStartAppClickListener(private val connectionCheck: FiftyFiftyConnectionCheck) :
    View.OnClickListener {
    override fun onClick(v: View) {
        Log.e(connectionCheck.listener.activity.TAG, "lifeLineEventListeners: 50: 50 Else Part")
        // Declared var because adNotDisplayed reuses it to build the error alert.
        var builder =
            AlertDialog.Builder(
                connectionCheck.listener.activity
            )
        builder.setCancelable(false)
        builder.setView(R.layout.frcloading_dialog)
        connectionCheck.listener.activity.adLoading = builder.create()
        connectionCheck.listener.activity.adLoading!!.setCanceledOnTouchOutside(false)
        connectionCheck.listener.activity.adLoading!!.setCancelable(false)
        connectionCheck.listener.activity.adLoading!!.show()
        Log.e(connectionCheck.listener.activity.TAG, "Facebook Rewarded Load Fail")
        connectionCheck.listener.activity.adLoading!!.dismiss()
        // Set before any branch so the Google dismissal callback below takes the lifeline path
        // instead of game over.
        connectionCheck.listener.activity.isFromLifeline = true
        // Same callback and show sequence as FiftyFiftyGoogleAdClickListener: the reference is
        // cleared once the ad shows, and a failed show only logs.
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
        } else if (connectionCheck.listener.activity.facebookInterstitialAd!!.isAdLoaded()) {
            connectionCheck.listener.activity.facebookInterstitialAd!!.show()
        } else {
            connectionCheck.listener.activity.startAppAd!!.showAd(
                object : AdDisplayListener {
                    // Display and click events need no action; only hiding or failing to display
                    // matters.
                    override fun adDisplayed(ad: Ad) {}
                    // Unlike the Google callback, this does not read isFromLifeline, so closing a
                    // StartApp ad always calls activateLifeLine.
                    override fun adHidden(ad: Ad) {
                        connectionCheck.listener.activity.activateLifeLine()
                        connectionCheck.listener.activity.loadGoogleInterstitial()
                        connectionCheck.listener.activity.showToastToUser()
                    }

                    // The alert has no other button and cannot be cancelled, so Dismiss is the
                    // only way out. It also resumes circleTimer, which must be non-null.
                    override fun adNotDisplayed(ad: Ad) {
                        builder =
                            AlertDialog.Builder(
                                connectionCheck.listener.activity
                            )
                        builder.setCancelable(false)
                        builder.setTitle("Oops!")
                        builder.setMessage("Video not available, please try again after some time.")
                        builder.setNegativeButton(
                            "Dismiss"
                        ) { dialogInterface, i ->
                            dialogInterface.dismiss()
                            connectionCheck.listener.activity.circleTimer!!.resumeTimer()
                        }
                        builder.show()
                    }

                    override fun adClicked(ad: Ad) {}
                })
        }
    }
}
