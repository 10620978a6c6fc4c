/*
 * Click handler bound to one MessageDialog instance; a tap dismisses that dialog and leaves the
 * owning selection fragment's state untouched.
 */
package com.pelmebex.common.lottery;

import android.view.View;
import android.view.View.OnClickListener;

import com.pelmebex.core.view.MessageDialog;

class SelectionWarnDismissListener implements OnClickListener {
	final SelectionFragment fragment;
	final MessageDialog dialog;

	SelectionWarnDismissListener(SelectionFragment pFragment, MessageDialog pDialog) {
		fragment = pFragment;
		dialog = pDialog;
	}

	@Override
	public void onClick(View view) {
		// Closes the warning dialog without saving or copying.
		dialog.dismiss();
	}
}
