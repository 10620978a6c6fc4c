package com.pelmebex.rank;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The profile an expert entry carries in its parcel (ExpertEntry's ParcelCreator reads it).
 */
public class ExpertProfile implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
