/*
 * Checks the issue number typed into the custom issue dialog. A positive integer is stored on the
 * fragment and shown as its issue label. Anything else keeps the dialog open and shows the
 * fragment's input error.
 */
package com.pelmebex.common.lottery;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

import com.pelmebex.core.view.MessageDialog;

class ConfirmIssueListener implements OnClickListener {
	final SelectionFragment fragment;
	final MessageDialog dialog;

	ConfirmIssueListener(SelectionFragment pFragment, MessageDialog pDialog) {
		fragment = pFragment;
		dialog = pDialog;
	}

	@Override
	public void onClick(View view) {
		//取得期号
		String issueInputString = dialog.getInputText();

		if (!TextUtils.isEmpty(issueInputString) && issueInputString.trim().length() > 0) {
			int issueInput = 0;
			try {
				// A parse failure or int overflow leaves 0, which the next check rejects. Leading
				// zeros are dropped, so "0015048" is stored as "15048".
				issueInput = Integer.valueOf(issueInputString.trim());
			} catch (Exception ex) {
				ex.printStackTrace();
			}

			if (issueInput <= 0) {
				fragment.showInputError();
			} else {
				dialog.dismiss();
				fragment.issue = "" + issueInput;
				fragment.issueView.setText("第" + fragment.issue + "期");
			}

		} else {
			fragment.showInputError();
		}
	}
}
