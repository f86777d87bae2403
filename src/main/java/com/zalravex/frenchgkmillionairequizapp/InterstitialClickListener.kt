package com.zalravex.frenchgkmillionairequizapp

import android.view.View

internal class InterstitialClickListener(
    val owner: LifeLineOnComplete
): View.OnClickListener {
    override fun onClick(view: View?) {
        // Set even when no ad is loaded; InterstitialAdCallback reads it to choose the lifeline
        // over game over.
        owner.owner.owner.isFromLifeline = true

        if (owner.owner.owner.googleInterstitialAd != null) {
            owner.owner.owner.googleInterstitialAd?.fullScreenContentCallback = InterstitialAdCallback(
                this
            )
            owner.owner.owner.googleInterstitialAd?.show(owner.owner.owner)
        }
    }
}
