/*
 * Click handler for the rating prompt's cancel button. It only dismisses the dialog and does not
 * keep the activity it is given.
 */
package allaren;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * "Later": closes the prompt without storing anything, so it asks again on the next open.
 */
public class RatingCancelListener implements DialogInterface.OnClickListener {

    public RatingCancelListener(Activity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
