// Stands in for the image loader's internals; hands on to the served Glide (com.bumptech.glide 4.16).
package allaren;

import android.widget.ImageView;

/** A target that shows the result in an ImageView. */
public class ImageTarget implements Target {
    public final ImageView view;

    public ImageTarget(ImageView view) {
        this.view = view;
    }
}
