/*
 * Rebuilds RankInfo objects from a Parcel for Android's Parcelable machinery, with the untyped
 * creator methods delegating to the typed readFromParcel and createArray helpers.
 */
package com.pelmebex.rank;

import android.os.Parcel;
import android.os.Parcelable;

final class RankInfoCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public RankInfo readFromParcel(Parcel source) {
        RankInfo v = new RankInfo();
        // Parcel reads are positional, so name, type, key and count must be read in the same order
        // they were written.
        v.name = source.readString();
        v.type = source.readString();
        v.key = source.readString();
        v.count = source.readInt();

        return v;
    }

    public RankInfo[] createArray(int size) {
        return new RankInfo[size];
    }

}
