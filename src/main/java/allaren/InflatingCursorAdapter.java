/*
 * Base for cursor adapters that build each new row by inflating one layout id given at
 * construction, leaving the binding of cursor data to subclasses.
 */
package allaren;

import android.content.Context;
import android.database.Cursor;
import android.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A cursor adapter that inflates its new views from a single layout resource.
 */
public abstract class InflatingCursorAdapter extends CursorAdapter {

    public LayoutInflater inflater;
    public int layoutId;
    /**
     * Both fields get the same id, but newView reads only this one, so changing layoutId alone
     * does not change what is inflated.
     */
    public int layoutResource;

    @Deprecated
    public InflatingCursorAdapter(Context context, int layoutId, Cursor cursor, boolean autoRequery) {
        super(context, cursor, autoRequery);
        this.layoutResource = layoutId;
        this.layoutId = layoutId;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // The parent supplies layout params only; the view is not attached here because the list
        // attaches rows itself.
        return inflater.inflate(layoutResource, parent, false);
    }
}
