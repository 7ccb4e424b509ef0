package app.flags.codec;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for the measurement SDK's parcel helper (typed object read) (not served under this name); only the members the code calls. */
public final class ParcelUtils {
    public static <T> T readTypedObject(Parcel parcel, Parcelable.Creator<T> creator) {
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }
}
