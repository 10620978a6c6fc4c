/*
 * Parcel creator callbacks for ResultParser: createFromParcel delegates to createState, which
 * builds a ResultParser from the parcel and class loader, and newArray allocates a ResultParser
 * array of the given size.
 */
package com.pelmebex.core.view;

import android.os.Parcel;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;

final class SavedStateCreator implements ParcelableCompatCreatorCallbacks {
	public SavedStateCreator() {
	}

	@Override
	public Object createFromParcel(Parcel parcel, ClassLoader classloader) {
		return createState(parcel, classloader);
	}

	public ResultParser createState(Parcel parcel, ClassLoader classloader) {
		return new ResultParser(parcel, classloader);
	}

	@Override
	public ResultParser[] newArray(int i) {
		return new ResultParser[i];
	}
}
