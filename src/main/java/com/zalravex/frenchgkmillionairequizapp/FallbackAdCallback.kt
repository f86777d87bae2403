/*
 * Google full-screen callback for the fallback ad path. When the interstitial closes, it either
 * grants the lifeline, requests a new interstitial and shows a toast, or opens the game-over
 * dialog if isFromLifeline is false.
 */
package com.zalravex.frenchgkmillionairequizapp

import android.util.Log

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class FallbackAdCallback internal constructor(
    private val fallback: FallbackAdClickListener
): FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        // Called when fullscreen content is dismissed.
        Log.d(fallback.check.listener.activity.TAG, "Ad was dismissed.")


        // The fallback handler sets this flag to true before show(). The game-over branch runs
        // only if the shared flag is cleared before dismissal.
        if (fallback.check.listener.activity.isFromLifeline) {
            fallback.check.listener.activity.activateLifeLine()
            fallback.check.listener.activity.loadGoogleInterstitial()
            fallback.check.listener.activity.showToastToUser()
        } else {
            fallback.check.listener.activity.gameOverDialog()
        }
    }

    /**
     * Only logs; the lifeline, the timer and the ad fields stay as they were.
     */
    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        // Called when fullscreen content failed to show.
        Log.d(fallback.check.listener.activity.TAG, "Ad failed to show.")
    }

    override fun onAdShowedFullScreenContent() {
        // Called when fullscreen content is shown.
        Log.d(fallback.check.listener.activity.TAG, "Ad showed fullscreen content.")
        // The ad is cleared once shown so the null checks in the click listeners stop offering
        // this used ad. A replacement is requested on dismissal through loadGoogleInterstitial().
        fallback.check.listener.activity.googleInterstitialAd = null
    }
}
