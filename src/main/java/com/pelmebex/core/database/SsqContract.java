/*
 * Gives the content provider URI and the column names used to query it; the column strings come
 * from BaseContract's protected constants.
 */
package com.pelmebex.core.database;

import android.net.Uri;
import android.provider.BaseColumns;

public final class SsqContract extends BaseContract {

	public static final Uri CONTENT_URI = Uri.parse("content://com.pelmebex.doubleball/" + Ssqes.TABLE_NAME);

	public static final class Ssqes implements BaseColumns {
		/**
		 * Private, so this holder of constants is never instantiated.
		 */
		private Ssqes() {
		}
		public static final String _ID = SsqContract.CONTENT_PIRMARY;
		public static final String TABLE_NAME = "ssqes";
		public static final String COLUMN_TIME = SsqContract.CONTENT_SSQ_TIME;
		public static final String COLUMN_RED = SsqContract.CONTENT_SSQ_RED;
		public static final String COLUMN_BLUE = SsqContract.CONTENT_SSQ_BLUE;
	}
}
