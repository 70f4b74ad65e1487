// Stands in for the image loader's internals; hands on to the served Glide (com.bumptech.glide 4.16).
package allaren;

import android.content.Context;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/** The loader for one screen: the Glide instance and the screen's context. */
public class RequestManager {
    public final Glide glide;
    public final Context context;

    public RequestManager(Glide glide, Context context) {
        this.glide = glide;
        this.context = context;
    }

    // Guards pending: the callbacks waiting for a result, by key.
    public static final Object lock = new Object();
    public static final Map<String, ArrayList<Callbacks.Callback<Result>>> pending = new HashMap<>();

    // The outcome handed to the waiting callbacks.
    public static final class Result {
    }
}
