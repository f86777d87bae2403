/*
 * Full-screen callback for the Google interstitial shown by PhoneFriendGoogleAdClick; that click
 * sets isFromLifeline to true before showing, so dismissal normally takes the lifeline branch.
 */
package com.zalravex.frenchgkmillionairequizapp

import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

internal class PhoneFriendGoogleAdCallback(
    private val click: PhoneFriendGoogleAdClick
) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        Log.d(click.check.listener.activity.TAG, "Ad was dismissed.")
        if (click.check.listener.activity.isFromLifeline) {
            click.check.listener.activity.activateLifeLine()
            click.check.listener.activity.loadGoogleInterstitial()
            click.check.listener.activity.showToastToUser()
        } else {
            // Reached when isFromLifeline is false at dismissal.
            click.check.listener.activity.gameOverDialog()
        }
    }

    /**
     * Only logs; the timer and lifeline state are left as they were.
     */
    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        Log.d(click.check.listener.activity.TAG, "Ad failed to show.")
    }

    override fun onAdShowedFullScreenContent() {
        Log.d(click.check.listener.activity.TAG, "Ad showed fullscreen content.")
        // Nulling the field makes later non-null checks pass over this spent ad until a new one is
        // stored.
        click.check.listener.activity.googleInterstitialAd = null
    }
}
