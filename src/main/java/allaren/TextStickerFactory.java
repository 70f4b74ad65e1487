/*
 * Holds one CompleteCallBack, set through setCompleteCallBack, that receives a view and its
 * entered text.
 */
package allaren;

import android.content.Context;
import android.view.View;

/** Makes text stickers; tells its callback when a text is entered. */
public class TextStickerFactory {
    public CompleteCallBack completeCallBack;

    public TextStickerFactory(Context context) {
    }

    public void setCompleteCallBack(CompleteCallBack callBack) {
        completeCallBack = callBack;
    }

    public interface CompleteCallBack {
        void onComplete(View view, String text);
    }
}
