/*
 * Reacts to the Google full-screen ad opened from the phone-a-friend fallback path, reaching the
 * quiz activity through fallback.check.listener.activity; on dismissal it either grants the
 * lifeline or ends the game, depending on isFromLifeline.
 */
package com.zalravex.frenchgkmillionairequizapp

import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

internal class PhoneFriendAdCallback(
    private val fallback: PhoneFriendFallbackAdClick
) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        Log.d(fallback.check.listener.activity.TAG, "Ad was dismissed.")
        // True means the ad was watched to earn a lifeline, so the lifeline is granted, the next
        // interstitial is requested and the user is told.
        if (fallback.check.listener.activity.isFromLifeline) {
            fallback.check.listener.activity.activateLifeLine()
            fallback.check.listener.activity.loadGoogleInterstitial()
            fallback.check.listener.activity.showToastToUser()
        } else {
            fallback.check.listener.activity.gameOverDialog()
        }
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        Log.d(fallback.check.listener.activity.TAG, "Ad failed to show.")
    }

    override fun onAdShowedFullScreenContent() {
        Log.d(fallback.check.listener.activity.TAG, "Ad showed fullscreen content.")
        // Clearing the field makes later non-null checks skip this spent ad.
        fallback.check.listener.activity.googleInterstitialAd = null
    }
}
