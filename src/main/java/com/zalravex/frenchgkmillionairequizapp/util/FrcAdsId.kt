package com.zalravex.frenchgkmillionairequizapp.util

/**
 * The ad ids and the update flag that the splash reads from the config document.
 */
class FrcAdsId {
    var googleAdMobAppId: String? = null
    var googleAdMobInterstitialId: String? = null
    var fbInterstitialAdId: String? = null
    var startappInterstitialAdId: String? = null
    var isUpdateAvailable: Boolean = false

    companion object {
        val singleton = FrcAdsId()
    }
}
