/*
 * Runs after the loading delay: it closes the dialog, flags the ad as lifeline-earned and shows
 * the Facebook interstitial.
 */
package com.zalravex.frenchgkmillionairequizapp

internal class PhoneFriendFacebookDelayed(
    private val click: PhoneFriendFacebookAdClick
) : Runnable {
    override fun run() {
        click.check.listener.activity.adLoading!!.dismiss()
        click.check.listener.activity.isFromLifeline = true
        // This throws if facebookInterstitialAd is null at this point.
        click.check.listener.activity.facebookInterstitialAd!!.show()
    }
}
