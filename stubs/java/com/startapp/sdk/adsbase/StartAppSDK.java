// Stand-in for StartApp's StartAppSDK: no ad network; init keeps the app id that StartAppAd shows ads for.
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppSDK {
    static String appId;

    public static void init(Context context, String appId, boolean returnAdsEnabled) {
        StartAppSDK.appId = appId;
    }
}
