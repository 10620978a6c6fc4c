/*
 * "Never show" button of the reminder dialog: stores dontshow = true, commits it, then dismisses;
 * with a null editor it only dismisses.
 */
package com.pelmebex.reminder;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

/**
 * 不再提示的监听器
 */
final class NeverShowClickListener implements View.OnClickListener {
	final Dialog dialog;
	final SharedPreferences.Editor editor;

	NeverShowClickListener(SharedPreferences.Editor editor, Dialog dialog) {
		this.editor = editor;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (editor != null) {
			editor.putBoolean("dontshow", true);
			editor.commit();
		}
		dialog.dismiss();
	}
}
