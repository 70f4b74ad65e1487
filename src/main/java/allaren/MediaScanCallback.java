/*
 * Scan-completion listener that stores the path and content uri the media scanner reports; both
 * fields stay null until the scan finishes.
 */
package allaren;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Receives the scan of a downloaded file and keeps its path and media uri.
 */
public class MediaScanCallback implements MediaScannerConnection.OnScanCompletedListener {
    public String path;
    public Uri uri;

    public MediaScanCallback(Context context) {
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        this.path = path;
        this.uri = uri;
    }
}
