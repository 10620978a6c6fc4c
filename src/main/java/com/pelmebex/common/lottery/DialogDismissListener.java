/*
 * Click listener for the help dialog's OK button that dismisses the MessageDialog passed in, which
 * NumberLibraryFragment.showHelpDialog creates.
 */
package com.pelmebex.common.lottery;

import android.view.View;

import com.pelmebex.core.view.MessageDialog;

class DialogDismissListener implements View.OnClickListener {
	final NumberLibraryFragment fragment;
	final MessageDialog dialog;

	DialogDismissListener(final NumberLibraryFragment fragment, final MessageDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
