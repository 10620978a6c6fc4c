package com.pelmebex.common.config;

import android.content.Context;

import com.pelmebex.core.base.StatsHelper;

/**
 * The app's analytics calls (StatsHelper's events) and a small store of named values.
 */
public class BaseConfig extends StatsHelper {

	/**
	 * Stores value under key in the preferences file named group; a later value replaces it.
	 */
	public static void saveValue(String group, String key, String value, Context context) {
		context.getSharedPreferences(group, Context.MODE_PRIVATE).edit().putString(key, value).apply();
	}
}
