/*
 * Rebuilds an ExpertEntry from a Parcel by reading its fields one after another, and supplies
 * typed arrays to the Parcelable framework.
 */
package com.pelmebex.rank.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelmebex.rank.ExpertProfile;

final class ParcelCreator implements Parcelable.Creator<ExpertEntry> {
    @Override
    public ExpertEntry createFromParcel(Parcel source) {
        // Parcel reads are positional: four strings, five ints, a double, then the nested profile
        // must come in exactly the order they were written, or every later field shifts.
        ExpertEntry entry = new ExpertEntry();
        entry.id = source.readString();
        entry.name = source.readString();
        entry.avatar = source.readString();
        entry.description = source.readString();
        entry.hitCount = source.readInt();
        entry.totalCount = source.readInt();
        entry.rank = source.readInt();
        entry.followCount = source.readInt();
        entry.level = source.readInt();
        entry.winRate = source.readDouble();
        entry.profile = (ExpertProfile) source.readParcelable(ExpertProfile.class.getClassLoader());
        return entry;
    }

    @Override
    public ExpertEntry[] newArray(int size) {
        return new ExpertEntry[size];
    }
}
