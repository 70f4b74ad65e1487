// Stands in for the image loader's internals; hands on to the served Glide (com.bumptech.glide 4.16).
package allaren;

public class GlideException extends Exception {
    public GlideException(Throwable cause) {
        super(cause);
    }
}
