/*
 * Confirm handler for the Google interstitial offer: it marks the flow as a lifeline use, attaches
 * InterstitialAdCallback and shows the ad.
 */
package com.zalravex.frenchgkmillionairequizapp

import android.view.View

internal class InterstitialClickListener(
    val check: LifeLineOnComplete
): View.OnClickListener {
    override fun onClick(view: View?) {
        check.listener.activity.isFromLifeline = true

        // If the ad was cleared while the dialog was open, the click shows nothing.
        if (check.listener.activity.googleInterstitialAd != null) {
            // The callback must be set before show() so that dismissal reaches it.
            check.listener.activity.googleInterstitialAd?.fullScreenContentCallback = InterstitialAdCallback(
                this
            )
            check.listener.activity.googleInterstitialAd?.show(check.listener.activity)
        }
    }
}
