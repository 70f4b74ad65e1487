/*
 * Handles the picker dialog's gallery choice. It closes the dialog and opens the system image
 * picker on external media. The result comes back to Edit_activity under REQUEST_CODE_IMPORT.
 */
package allaren;

import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import evdenix.photoframe.picsartstudio.Activity.Edit_activity;

/** Closes the picker dialog and lets the user pick an image. */
public class GalleryClickListener implements View.OnClickListener {
    private final Edit_activity activity;
    private final Dialog dialog;

    public GalleryClickListener(Edit_activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                Edit_activity.REQUEST_CODE_IMPORT);
    }
}
