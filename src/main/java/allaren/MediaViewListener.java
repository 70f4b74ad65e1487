package allaren;

/**
 * Listener of the native ad's media view; the ad's media needs no handling.
 */
public class MediaViewListener implements com.facebook.ads.MediaViewListener {
}
