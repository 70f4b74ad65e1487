/*
 * Immutable crop outcome passed back as a Parcelable, holding the cropped image's uri and an
 * exception, either of which may be null. The exception crosses the parcel by Java serialization.
 */
package allaren;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the crop screen returns: the cropped image's uri, or the error that stopped it.
 */
public class CropResult implements Parcelable {

    public final Uri uri;
    public final Exception error;

    public CropResult(Uri uri, Exception error) {
        this.uri = uri;
        this.error = error;
    }

    /**
     * Field order must match writeToParcel: uri first, then error.
     */
    protected CropResult(Parcel in) {
        uri = in.readParcelable(Uri.class.getClassLoader());
        // readSerializable gives back null when null was written, so a result without an error
        // reads back with a null error.
        error = (Exception) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(uri, flags);
        dest.writeSerializable(error);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CropResult> CREATOR = new Creator<CropResult>() {
        @Override
        public CropResult createFromParcel(Parcel in) {
            return new CropResult(in);
        }

        @Override
        public CropResult[] newArray(int size) {
            return new CropResult[size];
        }
    };
}
