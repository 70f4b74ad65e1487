/*
 * Flags read by showInterstitial: whether ads show, and which network serves them.
 */
package allaren;

/**
 * The app's settings as the database node FrameStudioDB holds them.
 */
public class AppSettings {
    public boolean isAds;
    public boolean isGoogle;
}
