/*
 * Starts the intent's activity, then overrides the default window animation with the given enter
 * and exit animation resources.
 */
package com.pelmebex.core.app;

import android.app.Activity;
import android.content.Intent;

public class ActivityTransition {

	public static void startActivityWithTransition(final Activity activity, final Intent intent, final int enterAnim, final int exitAnim) {
		activity.startActivity(intent);
		activity.overridePendingTransition(enterAnim, exitAnim);
	}
	
}
