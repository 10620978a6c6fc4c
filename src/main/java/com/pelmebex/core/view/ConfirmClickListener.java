/*
 * Click listener that dismisses the MessageDialog it was given; the clicked view is not inspected.
 */
package com.pelmebex.core.view;

import android.view.View;

final class ConfirmClickListener implements View.OnClickListener { 
	final MessageDialog dialog;
	
	ConfirmClickListener(MessageDialog messageDialog) {
		dialog = messageDialog;
	}

	@Override
	public void onClick(View view) {	
		dialog.dismiss();
	}
}
