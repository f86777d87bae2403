package com.zalravex.frenchgkmillionairequizapp

import android.util.Log

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class InterstitialAdCallback internal constructor(
    private val owner: InterstitialClickListener
): FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        // Called when fullscreen content is dismissed.
        Log.d(owner.owner.owner.owner.TAG, "Ad was dismissed.")


        // isFromLifeline picks the branch: a lifeline ad grants the lifeline, loads the next
        // interstitial and notifies the user; otherwise the dismissal leads to game over.
        if (owner.owner.owner.owner.isFromLifeline) {
            owner.owner.owner.owner.activateLifeLine()
            owner.owner.owner.owner.loadGoogleInterstitial()
            owner.owner.owner.owner.showToastToUser()
        } else {
            owner.owner.owner.owner.gameOverDialog()
        }
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        // Called when fullscreen content failed to show.
        Log.d(owner.owner.owner.owner.TAG, "Ad failed to show.")
    }

    override fun onAdShowedFullScreenContent() {
        // Called when fullscreen content is shown.
        Log.d(owner.owner.owner.owner.TAG, "Ad showed fullscreen content.")
        // The shown ad is dropped, so it is never shown twice.
        owner.owner.owner.owner.googleInterstitialAd = null
    }
}
