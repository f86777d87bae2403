// Stand-in for Google Mobile Ads' InitializationStatus: no ad network, nothing to report.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
