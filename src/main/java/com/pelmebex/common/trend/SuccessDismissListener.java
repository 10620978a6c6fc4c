/*
 * OK-button handler for the success dialog shown by CopyClickListener; a click only dismisses that
 * dialog.
 */
package com.pelmebex.common.trend;

import android.view.View;

import com.pelmebex.core.view.MessageDialog;

class SuccessDismissListener implements View.OnClickListener {
	final CopyClickListener owner;
	final MessageDialog dialog;

	SuccessDismissListener(CopyClickListener owner, MessageDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
