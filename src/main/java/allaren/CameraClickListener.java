/*
 * Handles the picker dialog's camera choice. It closes the dialog, makes a timestamped file path
 * in app storage, and records that path on Edit_activity. It then starts the camera with a content
 * uri for that file. The result comes back to Edit_activity under REQUEST_CODE_CAMERA.
 */
package allaren;

import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;

import evdenix.photoframe.picsartstudio.Activity.Edit_activity;

/**
 * Closes the picker dialog and asks the camera for a photo written to a new file,
 * whose path is kept in the activity's cameraFilePath.
 */
public class CameraClickListener implements View.OnClickListener {
    private final Edit_activity activity;
    private final Dialog dialog;

    public CameraClickListener(Edit_activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        File file = new File(activity.getFilesDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
        // Stored before the camera starts, because a capture written to EXTRA_OUTPUT returns no
        // path in its result.
        activity.cameraFilePath = file.getPath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The file is shared through this FileProvider authority, which must match the provider
        // the app declares.
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                FileProvider.getUriForFile(activity, "evdenix.photoframe.picsartstudio.provider", file));
        // Grants the camera app permission to write through the content uri.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, Edit_activity.REQUEST_CODE_CAMERA);
    }
}
