/*
 * Rebuilds an EntryData from a parcel for Android's Parcelable machinery.
 */
package app.entries2;

import android.os.Parcel;
import android.os.Parcelable;

/** EntryData.CREATOR: reads the fields in the order EntryData.writeToParcel writes them. */
public final class EntryDataCreator implements Parcelable.Creator<EntryData> {
    @Override
    public EntryData createFromParcel(Parcel in) {
        // The reads must stay in the order that writeToParcel writes the fields: three strings,
        // two ints, a long, then five strings. Any change in that order shifts every later field.
        return new EntryData(in.readString(), in.readString(), in.readString(), in.readInt(), in.readInt(), in.readLong(),
                in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
    }

    @Override
    public EntryData[] newArray(int size) {
        return new EntryData[size];
    }
}
