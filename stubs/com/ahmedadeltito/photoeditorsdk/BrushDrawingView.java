// Stands in for the photo-editor SDK's drawing view; the editor only looks it up and passes it on.
package com.ahmedadeltito.photoeditorsdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class BrushDrawingView extends View {
    public BrushDrawingView(Context context, AttributeSet attrs) {
        // Has no brush drawing, unlike the SDK's view.
        super(context, attrs);
    }
}
