/*
 * Click listener for the title bar's right button that asks the given NumberLibraryFragment to
 * open its help dialog.
 */
package com.pelmebex.common.lottery;

import android.view.View;

class HelpClickListener implements View.OnClickListener {

	final NumberLibraryFragment fragment;
	HelpClickListener(final NumberLibraryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.showHelpDialog();
	}
}
