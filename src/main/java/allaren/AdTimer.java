/*
 * One process-wide timestamp that every interstitial close or dismiss listener writes.
 */
package allaren;

/**
 * When an interstitial was last shown (ms); the screens show the next one only 25 s later.
 */
public class AdTimer {
    public static long lastShownTime;
}
