// Plain stand-in for the Audience Network SDK's banner sizes.
package com.facebook.ads;

public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);

    /** The banner's height in dp; its width is its container's. */
    final int height;

    AdSize(int height) {
        this.height = height;
    }
}
