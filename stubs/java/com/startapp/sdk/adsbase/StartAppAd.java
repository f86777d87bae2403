// Stand-in for StartApp's StartAppAd: no ad network; showAd reports adNotDisplayed without an app id,
// else adDisplayed then adHidden, on the main thread.
package com.startapp.sdk.adsbase;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

public class StartAppAd extends Ad {
    public StartAppAd(Context context) {
    }

    public static void disableSplash() {
    }

    public boolean showAd(AdDisplayListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        if (StartAppSDK.appId == null || StartAppSDK.appId.isEmpty()) {
            main.post(() -> listener.adNotDisplayed(this));
            return false;
        }
        main.post(() -> listener.adDisplayed(this));
        main.post(() -> listener.adHidden(this));
        return true;
    }
}
