// Stands in for the image loader's internals; hands on to the served Glide (com.bumptech.glide 4.16).
package allaren;

import android.widget.ImageView;

public class BitmapTarget extends ImageTarget {
    public BitmapTarget(ImageView view) {
        super(view);
    }
}
