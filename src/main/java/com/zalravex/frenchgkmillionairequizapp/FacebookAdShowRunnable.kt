package com.zalravex.frenchgkmillionairequizapp

internal class FacebookAdShowRunnable(
    private val owner: FacebookAdClickListener
): Runnable {
    override fun run() {
        owner.owner.owner.owner.adLoading!!.dismiss()
        owner.owner.owner.owner.isFromLifeline = true
        val interstitial = owner.owner.owner.owner.facebookInterstitialAd
        // facebookInterstitialAd must be non-null when this runs, 3000 ms after the click.
        interstitial!!.show()
    }
}
