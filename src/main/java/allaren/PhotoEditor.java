/*
 * Builds an editor from a Builder that carries the parent, child and brush drawing views. It
 * exposes an Sdk object that holds a single EditorListener.
 */
package allaren;

import android.content.Context;
import android.view.View;

import com.ahmedadeltito.photoeditorsdk.BrushDrawingView;

/** The editor over a parent layout, its image and drawing view; reports to its listener. */
public class PhotoEditor {
    public final Sdk editorSdk = new Sdk();

    public PhotoEditor(Builder builder, Object unused) {
    }

    public static class Builder {
        public View parentView;
        public View childView;
        public BrushDrawingView brushDrawingView;

        public Builder(Context context) {
        }
    }

    public static class Sdk {
        public EditorListener listener;

        /**
         * Replaces any earlier listener; passing null clears it.
         */
        public void setOnPhotoEditorSDKListener(EditorListener listener) {
            this.listener = listener;
        }
    }
}
