// Stands in for the image loader's internals; hands on to the served Glide (com.bumptech.glide 4.16).
package allaren;

/** Told of a load's result; returning true keeps the result from the target. */
public interface RequestListener {
    boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource);

    boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource);
}
