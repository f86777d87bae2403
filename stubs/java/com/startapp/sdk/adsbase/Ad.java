// Stand-in for StartApp's Ad: no ad network; what the display listener is told about.
package com.startapp.sdk.adsbase;

public class Ad {
}
