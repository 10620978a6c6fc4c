/*
 * Rate button of the reminder dialog: passes the context and the preferences editor to
 * ReminderHelper.markRated, then dismisses the dialog in the same click.
 */
package com.pelmebex.reminder;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

/**
 * 好评的监听器
 */
final class RateClickListener implements View.OnClickListener {
	final Context context;
	final Dialog dialog;
	final SharedPreferences.Editor editor;

	RateClickListener(Context context, SharedPreferences.Editor editor, Dialog dialog) {
		this.context = context;
		this.editor = editor;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		ReminderHelper.markRated(context, editor);
		dialog.dismiss();
	}
}
