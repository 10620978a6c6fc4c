/*
 * Click listener that only dismisses its MessageDialog; setCancelButtonText attaches it to the
 * cancel button.
 */
package com.pelmebex.core.view;

import android.view.View;

class DismissClickListener2 implements View.OnClickListener {
	
	final MessageDialog dialog;
	
	DismissClickListener2(MessageDialog messageDialog) {
		dialog = messageDialog;
	}
	
	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}
}
