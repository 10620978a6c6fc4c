// Stand-in for the Umeng feedback agent (com.umeng.fb.m): there is no feedback service, so sync has nothing to fetch and the feedback screen is not opened; both calls are logged.
package com.umeng.fb;

import android.content.Context;
import android.util.Log;

public class m {
	private static final String TAG = "Feedback";

	public m(Context context) {
	}

	/** Sync with the feedback service. */
	public void c() {
		Log.i(TAG, "sync: no feedback service");
	}

	/** Open the feedback screen. */
	public void f() {
		Log.i(TAG, "feedback screen: no feedback service");
	}
}
