// Stands in for the image loader's internals; hands on to the served Glide (com.bumptech.glide 4.16).
package allaren;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.RequestOptions;

/** Options of a load: flag bits, and the downsampling and transform that fit the view. */
public class BaseRequestOptions implements Cloneable {
    public int fields;
    public boolean isTransformationAllowed = true;
    public boolean isScaleOnly;
    com.bumptech.glide.load.resource.bitmap.DownsampleStrategy downsample;
    BitmapTransformation transform;

    public static boolean isSet(int fields, int flag) {
        return (fields & flag) != 0;
    }

    public BaseRequestOptions copy() {
        try {
            return (BaseRequestOptions) clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public BaseRequestOptions optionalTransform(com.bumptech.glide.load.resource.bitmap.DownsampleStrategy strategy,
                                                BitmapTransformation transform) {
        downsample = strategy;
        this.transform = transform;
        return this;
    }

    RequestOptions toGlide() {
        RequestOptions options = new RequestOptions();
        // Only the downsample strategy and transform reach Glide; fields, isTransformationAllowed
        // and isScaleOnly are dropped, although Glide's own options carry them.
        return transform == null ? options : options.downsample(downsample).optionalTransform(transform);
    }
}
