package com.pelmebex.common.config;

import android.content.Context;

import com.pelmebex.core.base.StatsHelper;

/**
 * The app's analytics calls: StatsHelper's events under the names the pages call them by, and a
 * small store of named values.
 */
public class BaseConfig extends StatsHelper {

	public static void logEvent(String id, String label, String val, Context context) {
		logEventPair(id, label, val, context);
	}

	public static void logEventWithParam(String id, String label, String val, Context context) {
		logEventPair(id, label, val, context);
	}

	public static void trackEvent(String id, Context context) {
		logEvent(id, context);
	}

	public static void trackEvent(String id, String label, String val, Context context) {
		logEventPair(id, label, val, context);
	}

	public static void onEvent(String id, Context context) {
		logEvent(id, context);
	}

	public static void onEvent(String id, String label, String val, Context context) {
		logEventPair(id, label, val, context);
	}

	public static void onClick(String id, Context context) {
		logEvent(id, context);
	}

	public static void onClickWithValue(String id, String label, String val, Context context) {
		logEventPair(id, label, val, context);
	}

	public static void onPageEvent(String id, Context context) {
		logEvent(id, context);
	}

	public static void recordEvent(String id, Context context) {
		logEvent(id, context);
	}

	public static void markShown(String id, Context context) {
		logEvent(id, context);
	}

	/**
	 * Stores value under key in the preferences file named group; a later value replaces it.
	 */
	public static void saveValue(String group, String key, String value, Context context) {
		context.getSharedPreferences(group, Context.MODE_PRIVATE).edit().putString(key, value).apply();
	}
}
