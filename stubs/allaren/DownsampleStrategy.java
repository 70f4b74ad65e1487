// Stands in for the image loader's internals; hands on to the served Glide (com.bumptech.glide 4.16).
package allaren;

public final class DownsampleStrategy {
    public static final com.bumptech.glide.load.resource.bitmap.DownsampleStrategy CENTER_OUTSIDE =
            com.bumptech.glide.load.resource.bitmap.DownsampleStrategy.CENTER_OUTSIDE;
    public static final com.bumptech.glide.load.resource.bitmap.DownsampleStrategy CENTER_INSIDE =
            com.bumptech.glide.load.resource.bitmap.DownsampleStrategy.CENTER_INSIDE;
    public static final com.bumptech.glide.load.resource.bitmap.DownsampleStrategy FIT_CENTER =
            com.bumptech.glide.load.resource.bitmap.DownsampleStrategy.FIT_CENTER;
}
