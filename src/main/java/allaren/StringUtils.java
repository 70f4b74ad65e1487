/*
 * Null-safe check that a string has a character beyond white space.
 */
package allaren;

public final class StringUtils {
    /** Whether s holds more than white space. */
    public static boolean hasText(String s) {
        return s != null && s.trim().length() > 0;
    }
}
