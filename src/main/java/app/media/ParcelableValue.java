package app.media;

import android.os.Parcelable;

/**
 * A value that can be written to a parcel.
 */
public interface ParcelableValue extends Parcelable {
}
