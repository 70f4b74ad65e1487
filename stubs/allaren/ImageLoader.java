// Stands in for the image loader's internals; hands on to the served Glide (com.bumptech.glide 4.16).
package allaren;

import android.app.Activity;
import android.content.Context;

import com.bumptech.glide.Glide;

public class ImageLoader {
    public final Retriever requestManagerRetriever = new Retriever();

    public static ImageLoader get(Context context) {
        // A new loader on each call; Glide.get returns one shared instance.
        return new ImageLoader();
    }

    public static class Retriever {
        public RequestManager get(Activity activity) {
            return new RequestManager(Glide.get(activity), activity);
        }
    }
}
