/*
 * Click listener that dismisses the MessageDialog it was built with, ignoring the clicked view.
 */
package com.pelmebex.core.view;

import android.view.View;

final class CancelClickListener2 implements View.OnClickListener {
	
	final MessageDialog dialog;
	
	CancelClickListener2(MessageDialog messageDialog) {
		dialog = messageDialog;
	}
	
	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}
}
