/*
 * Google full-screen callback for the interstitial offered straight from the Audience Poll ad
 * dialog. On dismissal it grants the lifeline, requests a new interstitial and shows a toast when
 * isFromLifeline is set, and otherwise opens the game-over dialog.
 */
package com.zalravex.frenchgkmillionairequizapp

import android.util.Log

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class InterstitialAdCallback internal constructor(
    private val click: InterstitialClickListener
): FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        // Called when fullscreen content is dismissed.
        Log.d(click.check.listener.activity.TAG, "Ad was dismissed.")


        // InterstitialClickListener sets this flag to true before show(), so the else branch runs
        // only if the shared flag is cleared before dismissal.
        if (click.check.listener.activity.isFromLifeline) {
            click.check.listener.activity.activateLifeLine()
            click.check.listener.activity.loadGoogleInterstitial()
            click.check.listener.activity.showToastToUser()
        } else {
            click.check.listener.activity.gameOverDialog()
        }
    }

    /**
     * Only logs; nothing here resumes the timer or grants the lifeline.
     */
    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        // Called when fullscreen content failed to show.
        Log.d(click.check.listener.activity.TAG, "Ad failed to show.")
    }

    override fun onAdShowedFullScreenContent() {
        // Called when fullscreen content is shown.
        Log.d(click.check.listener.activity.TAG, "Ad showed fullscreen content.")
        // The ad is cleared once shown so the used interstitial is not offered again.
        click.check.listener.activity.googleInterstitialAd = null
    }
}
