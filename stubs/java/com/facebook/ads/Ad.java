// Stand-in for Facebook Audience Network's Ad: no ad network; what the listeners are told about.
package com.facebook.ads;

public interface Ad {
}
