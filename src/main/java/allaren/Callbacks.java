/*
 * Namespace for a generic single-method interface that hands back one result.
 */
package allaren;

public final class Callbacks {
    // Receives the outcome of a request.
    public interface Callback<T> {
        void onResult(T result);
    }
}
