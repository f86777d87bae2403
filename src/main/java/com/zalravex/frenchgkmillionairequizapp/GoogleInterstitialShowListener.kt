/*
 * Handles a click by setting the activity's isFromLifeline flag and, if a Google interstitial is
 * loaded, attaching a full-screen callback and then showing the ad. When the ad is dismissed, the
 * callback branches on that flag. If it is set, it activates the lifeline, loads a new
 * interstitial and shows a toast; otherwise it opens the game-over dialog. When no ad is loaded,
 * nothing else happens.
 */
package com.zalravex.frenchgkmillionairequizapp

import android.util.Log
import android.view.View
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

internal class GoogleInterstitialShowListener(private val check: LifeLineAdConnection) :
    View.OnClickListener {
    override fun onClick(v: View) {
        // The flag is set before the null check, so it stays true even when no ad is shown.
        check.activity.isFromLifeline = true
        if (check.activity.googleInterstitialAd != null) {
            check.activity.googleInterstitialAd?.fullScreenContentCallback =
                object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        Log.d(check.activity.TAG, "Ad was dismissed.")
                        // The flag is read when the ad closes, so its value at that moment picks
                        // the branch, not the value set at click time.
                        if (check.activity.isFromLifeline) {
                            check.activity.activateLifeLine()
                            check.activity.loadGoogleInterstitial()
                            check.activity.showToastToUser()
                        } else {
                            check.activity.gameOverDialog()
                        }
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        // Called when fullscreen content failed to show.
                        Log.d(check.activity.TAG, "Ad failed to show.")
                    }

                    override fun onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        Log.d(check.activity.TAG, "Ad showed fullscreen content.")
                        // Clearing the reference once the ad is showing makes the
                        // `googleInterstitialAd != null` check in the lifeline listener treat it
                        // as unavailable until loadGoogleInterstitial replaces it.
                        check.activity.googleInterstitialAd = null
                    }
                }
            // The callback is attached before show, so none of the dismiss, fail or shown events
            // can be missed.
            check.activity.googleInterstitialAd?.show(check.activity)
        }
    }

}
