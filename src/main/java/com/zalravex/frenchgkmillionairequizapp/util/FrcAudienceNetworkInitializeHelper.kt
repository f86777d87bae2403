package com.zalravex.frenchgkmillionairequizapp.util

import android.content.Context
import com.facebook.ads.AudienceNetworkAds

/**
 * Initialises the Audience Network SDK once, before any Facebook ad is built.
 */
object FrcAudienceNetworkInitializeHelper {
    fun initialize(context: Context) {
        if (!AudienceNetworkAds.isInitialized(context)) {
            AudienceNetworkAds.initialize(context)
        }
    }
}
