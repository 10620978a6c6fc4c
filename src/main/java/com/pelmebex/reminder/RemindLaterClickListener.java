/*
 * Remind-later button: records the click time in epoch milliseconds under date_reminder_pressed
 * and commits it synchronously, then dismisses; a null editor skips the write.
 */
package com.pelmebex.reminder;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

/**
 * 暂不评分的监听器
 */
final class RemindLaterClickListener implements View.OnClickListener {
	final Dialog dialog;
	final SharedPreferences.Editor editor;

	RemindLaterClickListener(SharedPreferences.Editor editor, Dialog dialog) {
		this.editor = editor;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (editor != null) {
			editor.putLong("date_reminder_pressed",
					System.currentTimeMillis());
			editor.commit();
		}
		dialog.dismiss();
	}
}
