// Stands in for the image loader's internals; hands on to the served Glide (com.bumptech.glide 4.16).
package allaren;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.DrawableImageViewTarget;

import java.util.ArrayList;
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
     * Loads the model with Glide into the target's view with the options' transform and tells the
     * listeners. Glide calls back on the main thread, as the executor asks.
     */
    @SuppressWarnings("unchecked")
    public Target into(final ImageTarget target, RequestListener listener, BaseRequestOptions options, Executor executor) {
        final List<RequestListener> listeners = new ArrayList<>();
        if (requestListeners != null) {
            listeners.addAll(requestListeners);
        }
        if (listener != null) {
            listeners.add(listener);
        }
        Glide.with(context).as(transcodeClass).load(isModelSet ? model : null).apply(options.toGlide())
                .listener(new com.bumptech.glide.request.RequestListener() {
                    @Override
                    public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object model,
                                                com.bumptech.glide.request.target.Target t, boolean isFirst) {
                        boolean handled = false;
                        for (RequestListener l : listeners) {
                            handled |= l.onLoadFailed(new GlideException(e), model, target, isFirst);
                        }
                        return handled;
                    }

                    @Override
                    public boolean onResourceReady(Object resource, Object model, com.bumptech.glide.request.target.Target t,
                                                   com.bumptech.glide.load.DataSource source, boolean isFirst) {
                        boolean handled = false;
                        for (RequestListener l : listeners) {
                            handled |= l.onResourceReady(resource, model, target, DataSource.valueOf(source.name()), isFirst);
                        }
                        return handled;
                    }
                })
                .into(target instanceof BitmapTarget ? new BitmapImageViewTarget(target.view)
                        : new DrawableImageViewTarget(target.view));
        return target;
    }
}
