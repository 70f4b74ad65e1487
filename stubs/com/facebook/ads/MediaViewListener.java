// Plain stand-in for the Audience Network SDK's media listener; the stand-in plays no media.
package com.facebook.ads;

public interface MediaViewListener {
}
