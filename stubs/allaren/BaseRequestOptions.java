// Stands in for the image loader's internals; hands on to the served Glide (com.bumptech.glide 4.16).
package allaren;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.RequestOptions;

/** Options of a load: flag bits, and the downsampling and transform that fit the view. */
public class BaseRequestOptions {
    public int fields;
    public boolean isTransformationAllowed = true;
    public boolean isScaleOnly;
    public com.bumptech.glide.load.resource.bitmap.DownsampleStrategy downsample;
    public BitmapTransformation transform;

    public static boolean isSet(int fields, int flag) {
        return (fields & flag) != 0;
    }

    public BaseRequestOptions copy() {
        BaseRequestOptions options = new BaseRequestOptions();
        options.fields = fields;
        options.isTransformationAllowed = isTransformationAllowed;
        options.isScaleOnly = isScaleOnly;
        options.downsample = downsample;
        options.transform = transform;
        return options;
    }

    public BaseRequestOptions optionalTransform(com.bumptech.glide.load.resource.bitmap.DownsampleStrategy strategy,
                                                BitmapTransformation transform) {
        downsample = strategy;
        this.transform = transform;
        return this;
    }

    /** The same options for Glide. */
    RequestOptions toGlide() {
        RequestOptions options = new RequestOptions();
        if (downsample != null) {
            options = options.downsample(downsample);
        }
        return transform == null ? options : options.optionalTransform(transform);
    }
}
