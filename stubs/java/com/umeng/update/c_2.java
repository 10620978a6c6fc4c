// Stand-in for the Umeng update agent (com.umeng.update.c_2): the check always finds no update; nothing is shown or downloaded.
package com.umeng.update;

import android.content.Context;
import android.util.Log;

public class c_2 {
	private static final String TAG = "Update";

	/** Option setter (UsageTracker passes true). */
	public static void b(boolean value) {
	}

	/** Option setter (UsageTracker passes false). */
	public static void a(boolean value) {
	}

	/** Check for an update. */
	public static void a(Context context) {
		Log.i(TAG, "update check: no update");
	}
}
