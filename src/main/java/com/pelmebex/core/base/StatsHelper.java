/*
 * Static wrappers that forward event and page ids to b_2. Event ids get eventPrefix prepended, and
 * logEventPair and logRawEvent turn a label and a value into a map through AppUtils.toMap.
 */
package com.pelmebex.core.base;

import android.content.Context;

import com.pelmebex.core.app.AppUtils;
import com.umeng.a.b_2;

import java.util.HashMap;

public class StatsHelper {
	private static final HashMap cache = new HashMap();

	/**
	 * This is protected and non-final, so subclasses can change it. startPage, endPage and
	 * logRawEvent send their ids without it.
	 */
	protected static String eventPrefix = "G0_";

	public final static void logEvent(String id, Context context) {
		b_2.b(context, eventPrefix + id);
	}
	public final static void endEvent(String id, Context context) {
		b_2.c(context, eventPrefix + id);
	}
	public final static void startPage(String id) {
		b_2.a(id);
	}
	public final static void endPage(String id) {
		b_2.b(id);
	}
	public final static void beginEvent(String id, Context context){
		b_2.a(context, eventPrefix + id);
	}
	
	public final static void logEventPair(String id, String label, String val, Context context){
		logEventArgs(id, context, label, val);
	}
	
	public final static void logEventArgs(String id, Context context, String ... args) {
		b_2.a(context, eventPrefix + id, AppUtils.toMap(args));
	}
	
	public final static void logRawEvent(String id, String label, String val, Context context){
		b_2.a(context, id, AppUtils.toMap(label, val));
	}
}
