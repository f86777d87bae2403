/*
 * Google full-screen callback for the switch-question fallback path, reaching the activity through
 * fallback.check.listener.activity; SwitchQuestionFallbackAdClick sets isFromLifeline to true
 * before showing, so dismissal grants the lifeline, fetches a new interstitial and shows a toast.
 */
package com.zalravex.frenchgkmillionairequizapp

import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

internal class SwitchQuestionAdCallback(
    private val fallback: SwitchQuestionFallbackAdClick
) : FullScreenContentCallback() {

    override fun onAdDismissedFullScreenContent() {
        Log.d(fallback.check.listener.activity.TAG, "Ad was dismissed.")
        if (fallback.check.listener.activity.isFromLifeline) {
            fallback.check.listener.activity.activateLifeLine()
            fallback.check.listener.activity.loadGoogleInterstitial()
            fallback.check.listener.activity.showToastToUser()
        } else {
            fallback.check.listener.activity.gameOverDialog()
        }
    }

    /**
     * Only logs; no lifeline, timer or ad state changes here.
     */
    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        Log.d(fallback.check.listener.activity.TAG, "Ad failed to show.")
    }

    override fun onAdShowedFullScreenContent() {
        Log.d(fallback.check.listener.activity.TAG, "Ad showed fullscreen content.")
        // Once the ad is shown it is cleared, so the non-null checks in the click paths move on to
        // the other networks.
        fallback.check.listener.activity.googleInterstitialAd = null
    }
}
