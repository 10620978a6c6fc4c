/*
 * Saves a pager's page and its adapter's state in a parcel; writeToParcel writes them after the
 * base state, and the parcel constructor reads them back in that same order.
 */
package com.pelmebex.core.view;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.os.ParcelableCompat;
import android.view.View;

/**
 * The saved state of a CustomViewPager: its current page and its adapter's own state.
 */
public class ResultParser extends View.BaseSavedState {
	int position;
	Parcelable adapterState;
	ClassLoader loader;

	public ResultParser(Parcelable superState) {
		super(superState);
	}

	ResultParser(Parcel in, ClassLoader loader) {
		super(in);
		// A null loader falls back to this class's own loader, so the adapter state can still be
		// read.
		if (loader == null) {
			loader = getClass().getClassLoader();
		}
		position = in.readInt();
		adapterState = in.readParcelable(loader);
		this.loader = loader;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		super.writeToParcel(out, flags);
		out.writeInt(position);
		out.writeParcelable(adapterState, flags);
	}

	public static final Parcelable.Creator CREATOR = ParcelableCompat.newCreator(new SavedStateCreator());
}
