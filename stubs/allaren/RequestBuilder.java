// Stands in for the image loader's internals; hands on to the served Glide (com.bumptech.glide 4.16).
package allaren;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.List;
import java.util.concurrent.Executor;

/** One load: its model, listeners and the class of the result. */
public class RequestBuilder extends BaseRequestOptions {
    public final Class transcodeClass;
    public final Context context;
    public Object model;
    public boolean isModelSet;
    public List<RequestListener> requestListeners;

    public RequestBuilder(Glide glide, RequestManager requestManager, Class transcodeClass, Context context) {
        this.transcodeClass = transcodeClass;
        this.context = context;
    }

    /**
     * Loads the model with Glide into the target with the options' transform and tells the
     * listeners. Glide calls back on the main thread, as the executor asks.
     */
    @SuppressWarnings("unchecked")
    public Target into(Target target, RequestListener listener, BaseRequestOptions options, Executor executor) {
        // The executor is not used: Glide.with starts a fresh request, whose callbacks Glide runs
        // on its own main-thread executor.
        com.bumptech.glide.RequestBuilder builder = Glide.with(context).as(transcodeClass)
                .load(isModelSet ? model : null).apply(options.toGlide());
        if (requestListeners != null) {
            for (RequestListener requestListener : requestListeners) {
                builder = builder.addListener(requestListener);
            }
        }
        if (listener != null) {
            builder = builder.addListener(listener);
        }
        return builder.into(target);
    }
}
