/*
 * Settings for the crop window, carried in an intent as a Parcelable: which guidelines to draw and
 * whether the window stays square. validate rejects a missing guidelines value by throwing. The
 * parcel constructor and writeToParcel must agree on field order.
 */
package allaren;

import android.os.Parcel;
import android.os.Parcelable;

import evdenix.photoframe.picsartstudio.cropper.CropImageView;

/**
 * How the crop screen shows its crop window; handed to it in the intent.
 */
public class CropOptions implements Parcelable {

    public CropImageView.Guidelines guidelines;
    /** Keeps the crop window square. */
    public boolean fixAspectRatio;

    public CropOptions() {
    }

    /**
     * Reads fields in the same order writeToParcel writes them; changing one order without the
     * other corrupts both values.
     */
    protected CropOptions(Parcel in) {
        guidelines = (CropImageView.Guidelines) in.readSerializable();
        fixAspectRatio = in.readByte() != 0;
    }

    /** Throws IllegalArgumentException if the options cannot be used. */
    public void validate() {
        if (guidelines == null) {
            throw new IllegalArgumentException("guidelines must be set");
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(guidelines);
        // The flag travels as one byte, 1 for true and 0 for false, and any non-zero byte reads
        // back as true.
        dest.writeByte((byte) (fixAspectRatio ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CropOptions> CREATOR = new Creator<CropOptions>() {
        @Override
        public CropOptions createFromParcel(Parcel in) {
            return new CropOptions(in);
        }

        @Override
        public CropOptions[] newArray(int size) {
            return new CropOptions[size];
        }
    };
}
