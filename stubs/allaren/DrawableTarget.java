// Stands in for the image loader's internals; hands on to the served Glide (com.bumptech.glide 4.16).
package allaren;

import android.widget.ImageView;

public class DrawableTarget extends ImageTarget {
    public DrawableTarget(ImageView view) {
        super(view);
    }
}
