/*
 * Cancel button handler for the image picker dialog; it only dismisses the dialog and starts
 * nothing else.
 */
package allaren;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/** Closes the picker dialog. */
public class CancelClickListener implements View.OnClickListener {
    private final Dialog dialog;

    public CancelClickListener(Activity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
