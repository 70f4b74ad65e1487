/*
 * A title-less confirmation dialog built from dialog_exit. Its Yes button dismisses it and
 * finishes the given activity; No only dismisses it.
 */
package allaren;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;

import evdenix.photoframe.picsartstudio.R;

/** Asks before leaving the editor: "Yes" finishes it, "No" closes the dialog. */
public class ExitDialog extends Dialog {
    public ExitDialog(final Activity activity) {
        super(activity);
        // Must come before setContentView, because requesting a window feature after content is
        // set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_exit);
        findViewById(R.id.btnYes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissed before finish so the dialog's window does not outlive the activity.
                dismiss();
                activity.finish();
            }
        });
        findViewById(R.id.btnNo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
