// Stand-in for Google Mobile Ads' OnInitializationCompleteListener: no ad network.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
