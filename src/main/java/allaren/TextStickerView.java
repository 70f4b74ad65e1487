/*
 * A plain TextView subclass used as a text sticker layer.
 */
package allaren;

import android.content.Context;
import android.widget.TextView;

/** A text sticker. */
public class TextStickerView extends TextView {
    public TextStickerView(Context context) {
        super(context);
    }
}
