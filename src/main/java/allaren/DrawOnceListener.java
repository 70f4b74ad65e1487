package allaren;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * A listener that lets you attach to views to watch for and run an action only once when the view
 * would first draw.
 */
public final class DrawOnceListener implements ViewTreeObserver.OnPreDrawListener,
        View.OnAttachStateChangeListener {
    public final View view;
    /**
     * Not final: attaching to a window gives the view a new tree observer, and the stored one may
     * no longer be alive.
     */
    public ViewTreeObserver observer;
    public final Runnable action;

    public DrawOnceListener(View view, Runnable action) {
        this.view = view;
        observer = view.getViewTreeObserver();
        this.action = action;
    }

    /**
     * Attach a listener to the given view to run the given action during the next draw.
     */
    public static DrawOnceListener attach(View view, Runnable action) {
        if (view == null) throw new NullPointerException("view == null");
        DrawOnceListener listener = new DrawOnceListener(view, action);
        view.getViewTreeObserver().addOnPreDrawListener(listener);
        view.addOnAttachStateChangeListener(listener);
        return listener;
    }

    /**
     * Detach the listener from its view.
     */
    public void detach() {
        // Removing from an observer that is no longer alive throws IllegalStateException, so the
        // view's current observer is used instead.
        ViewTreeObserver observer =
                this.observer.isAlive() ? this.observer : view.getViewTreeObserver();
        observer.removeOnPreDrawListener(this);
        view.removeOnAttachStateChangeListener(this);
    }

    @Override public boolean onPreDraw() {
        Runnable action = this.action;
        // Detaching before running ensures the action runs at most once, even if it triggers
        // another draw.
        detach();

        action.run();
        // Returning true lets the pending draw go ahead.
        return true;
    }

    @Override public void onViewAttachedToWindow(View v) {
        observer = v.getViewTreeObserver();
    }

    @Override public void onViewDetachedFromWindow(View v) {
        // If the view leaves the window before drawing, the listener is removed and the action
        // never runs.
        detach();
    }
}
