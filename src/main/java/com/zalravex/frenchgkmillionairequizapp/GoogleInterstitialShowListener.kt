package com.zalravex.frenchgkmillionairequizapp

import android.util.Log
import android.view.View
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

internal class GoogleInterstitialShowListener(private val outer: LifeLineAdConnection) :
    View.OnClickListener {
    override fun onClick(v: View) {
        // Set before showing so the dismiss callback activates the lifeline instead of opening the
        // game-over dialog.
        outer.outer.isFromLifeline = true
        if (outer.outer.googleInterstitialAd != null) {
            // The callback is attached before show() so the show and dismiss events are caught.
            outer.outer.googleInterstitialAd?.fullScreenContentCallback =
                object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        Log.d(outer.outer.TAG, "Ad was dismissed.")
                        if (outer.outer.isFromLifeline) {
                            outer.outer.activateLifeLine()
                            // The shown ad was cleared on show, so a new one is loaded for the
                            // next request.
                            outer.outer.loadGoogleInterstitial()
                            outer.outer.showToastToUser()
                        } else {
                            outer.outer.gameOverDialog()
                        }
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        // Called when fullscreen content failed to show.
                        Log.d(outer.outer.TAG, "Ad failed to show.")
                    }

                    override fun onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        Log.d(outer.outer.TAG, "Ad showed fullscreen content.")
                        // An interstitial shows only once. Clearing it makes the null checks here
                        // and in the lifeline listener fall through to the other ad paths until a
                        // reload finishes.
                        outer.outer.googleInterstitialAd = null
                    }
                }
            outer.outer.googleInterstitialAd?.show(outer.outer)
        }
    }

}
