package com.pelmebex.reminder;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;

import com.pelmebex.core.IntegerIds;
import com.pelmebex.core.LayoutResIds;
import com.pelmebex.core.StringResIds;
import com.pelmebex.core.ViewIds;

/**
 * 评分提醒: counts the app's launches and, once there have been enough of them over enough days,
 * asks the user to rate the app (layout appirater). "Later" asks again after some days; rating and
 * "never" stop the prompt for good. State in the prefs file "appirater".
 */
public class ReminderHelper {
	private static final long DAY = 24L * 3600 * 1000;

	public static void appLaunched(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("appirater", Context.MODE_PRIVATE);
		if (prefs.getBoolean("dontshow", false)) {
			return;
		}
		SharedPreferences.Editor editor = prefs.edit();
		long now = System.currentTimeMillis();
		long launches = prefs.getLong("launch_count", 0) + 1;
		editor.putLong("launch_count", launches);
		long firstLaunch = prefs.getLong("date_firstlaunch", 0);
		if (firstLaunch == 0) {
			firstLaunch = now;
			editor.putLong("date_firstlaunch", now);
		}
		editor.commit();

		Resources res = context.getResources();
		long reminderPressed = prefs.getLong("date_reminder_pressed", 0);
		if (launches >= res.getInteger(IntegerIds.appirator_launches_until_prompt)
				&& now >= firstLaunch + res.getInteger(IntegerIds.appirator_days_until_prompt) * DAY
				&& now >= reminderPressed + res.getInteger(IntegerIds.appirator_days_before_reminding) * DAY) {
			showRateDialog(context, editor);
		}
	}

	static void showRateDialog(Context context, SharedPreferences.Editor editor) {
		Dialog dialog = new Dialog(context);
		dialog.setTitle(StringResIds.rate_title);
		dialog.setContentView(LayoutResIds.appirater);
		dialog.findViewById(ViewIds.rate).setOnClickListener(new RateClickListener(context, editor, dialog));
		dialog.findViewById(ViewIds.rateLater).setOnClickListener(new RemindLaterClickListener(editor, dialog));
		dialog.findViewById(ViewIds.never).setOnClickListener(new NeverShowClickListener(editor, dialog));
		dialog.show();
	}

	/** Opens the app's page in the market; the prompt is not shown again. */
	static void markRated(Context context, SharedPreferences.Editor editor) {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(StringResIds.appirator_market_url)));
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
		if (editor != null) {
			editor.putBoolean("dontshow", true);
			editor.commit();
		}
	}
}
