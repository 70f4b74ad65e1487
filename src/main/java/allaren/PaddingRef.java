/*
 * Immutable record of one padding value, the start side, captured once.
 */
package allaren;

// The view's padding as it was before any insets were applied.
public class PaddingRef {
    public final int start;

    public PaddingRef(int start) {
        this.start = start;
    }
}
