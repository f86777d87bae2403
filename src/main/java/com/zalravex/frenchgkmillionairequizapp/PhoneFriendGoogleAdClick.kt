/*
 * Shows the preloaded Google interstitial for the phone-a-friend lifeline, attaching
 * PhoneFriendGoogleAdCallback first so that dismissal grants the lifeline.
 */
package com.zalravex.frenchgkmillionairequizapp

import android.view.View

internal class PhoneFriendGoogleAdClick(
    val check: PhoneFriendInternetCheck
) : View.OnClickListener {
    override fun onClick(view: View) {
        check.listener.activity.isFromLifeline = true
        // If no ad is loaded, only the flag changes and nothing is shown.
        if (check.listener.activity.googleInterstitialAd != null) {
            check.listener.activity.googleInterstitialAd
                ?.fullScreenContentCallback = PhoneFriendGoogleAdCallback(this)
            check.listener.activity.googleInterstitialAd
                ?.show(check.listener.activity)
        }
    }
}
