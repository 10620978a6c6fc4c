package com.pelmebex.core.view;

import android.os.Parcel;

/**
 * Parcel creator. It builds a ResultParser from a parcel with the given class loader, and
 * allocates ResultParser arrays of size i.
 */
final class SavedStateCreator implements android.support.v4.d.c_2 {
	public SavedStateCreator() {
	}

	@Override
	public Object a(Parcel parcel, ClassLoader classloader) {
		return createState(parcel, classloader);
	}

	@Override
	public Object[] a(int i) {
		return newArray(i);
	}

	public ResultParser createState(Parcel parcel, ClassLoader classloader) {
		return new ResultParser(parcel, classloader);
	}

	public ResultParser[] newArray(int i) {
		return new ResultParser[i];
	}
}
