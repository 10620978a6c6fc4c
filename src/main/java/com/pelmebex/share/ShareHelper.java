package com.pelmebex.share;

import android.app.Dialog;
import android.content.Context;

/**
 * One share in progress from the share sheet: once a channel has taken the content, the sheet
 * closes.
 */
public class ShareHelper {
	final Context context;
	final ShareContent content;
	final Dialog dialog;

	public ShareHelper(Context context, ShareContent content, Dialog dialog) {
		this.context = context;
		this.content = content;
		this.dialog = dialog;
	}

	void done() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
