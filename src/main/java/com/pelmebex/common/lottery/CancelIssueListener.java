/*
 * Handles the cancel button of the custom issue-number dialog: a tap only dismisses the dialog,
 * and the fragment's current issue number stays as it was.
 */
package com.pelmebex.common.lottery;

import android.view.View;
import android.view.View.OnClickListener;

import com.pelmebex.core.view.MessageDialog;

class CancelIssueListener implements OnClickListener {
	final SelectionFragment fragment;
	final MessageDialog dialog;

	CancelIssueListener(SelectionFragment pFragment, MessageDialog pDialog) {
		fragment = pFragment;
		dialog = pDialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}
}
