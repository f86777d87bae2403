/*
 * Runs after FacebookAdClickListener's 3000 ms delay: it closes that loading dialog, sets
 * isFromLifeline and shows the Facebook interstitial.
 */
package com.zalravex.frenchgkmillionairequizapp

internal class FacebookAdShowRunnable(
    private val click: FacebookAdClickListener
): Runnable {
    override fun run() {
        click.check.listener.activity.adLoading!!.dismiss()
        click.check.listener.activity.isFromLifeline = true
        click.check.listener.activity.facebookInterstitialAd!!.show()
    }
}
