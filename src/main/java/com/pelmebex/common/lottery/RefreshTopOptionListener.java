/*
 * Refresh entry of the option popup: closes the popup and reloads the list, which also jumps to
 * the first row.
 */
package com.pelmebex.common.lottery;

import android.view.View;
import android.view.View.OnClickListener;

class RefreshTopOptionListener implements OnClickListener {
	final LiveMsgsFragment fragment;

	RefreshTopOptionListener(LiveMsgsFragment liveMsgsFragment) {
		fragment = liveMsgsFragment;
	}

	@Override
	public final void onClick(View view) {
		fragment.optionPopup.dismiss();
		fragment.reloadList();
		fragment.listView.setSelection(0);
	}
}
