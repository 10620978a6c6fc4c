// Stand-in for the Umeng analytics agent (com.umeng.a.b_2): page and event calls are written to the log, nothing is sent.
package com.umeng.a;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class b_2 {
	private static final String TAG = "Analytics";

	/** Event. */
	public static void b(Context context, String id) {
		Log.i(TAG, "event " + id);
	}

	/** Event begins. */
	public static void a(Context context, String id) {
		Log.i(TAG, "event begin " + id);
	}

	/** Event ends. */
	public static void c(Context context, String id) {
		Log.i(TAG, "event end " + id);
	}

	/** Event with attributes. */
	public static void a(Context context, String id, Map<String, String> attributes) {
		Log.i(TAG, "event " + id + " " + attributes);
	}

	/** Page starts. */
	public static void a(String page) {
		Log.i(TAG, "page start " + page);
	}

	/** Page ends. */
	public static void b(String page) {
		Log.i(TAG, "page end " + page);
	}

	/** Activity resumed. */
	public static void b(Context context) {
		Log.i(TAG, "resume " + context.getClass().getSimpleName());
	}

	/** Activity paused. */
	public static void a(Context context) {
		Log.i(TAG, "pause " + context.getClass().getSimpleName());
	}
}
