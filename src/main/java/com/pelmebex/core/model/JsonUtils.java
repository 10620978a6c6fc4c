package com.pelmebex.core.model;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
	
	/***
	 * get string from json, or defaultValue if the key is absent
	 */
	public static String getString(JSONObject jsonObject, String key, String defaultValue) throws JSONException {
		if (jsonObject.has(key)) {
			return jsonObject.getString(key);	
		} else {
			return defaultValue;
		}
	}
	
	/**
	 * Falls back to an empty string when the key is absent.
	 */
	public static String getString(JSONObject jsonObject, String key) throws JSONException {
		return getString(jsonObject, key, "");
	}
	
	/***
	 * get int from json, or defaultValue if the key is absent
	 */
	public static int getInt(JSONObject jsonObject, String key, int defaultValue) throws JSONException {
		if (jsonObject.has(key)) {
			return jsonObject.getInt(key);	
		} else {
			return defaultValue;
		}
	}
	
}
