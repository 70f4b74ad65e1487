// Plain stand-in for the Audience Network SDK's start-up.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    /** The stand-in needs no set-up. */
    public static void initialize(Context context) {
    }
}
