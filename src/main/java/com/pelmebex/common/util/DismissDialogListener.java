/*
 * Click listener that closes the MessageDialog given at construction; the logout dialog uses it
 * for its cancel button.
 */
package com.pelmebex.common.util;

import android.view.View;

import com.pelmebex.core.view.MessageDialog;

final class DismissDialogListener implements View.OnClickListener {
	final MessageDialog dialog;
	
	DismissDialogListener(MessageDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
