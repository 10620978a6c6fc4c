/*
 * Scroll-to-top entry of the option popup: closes the popup and moves the list to its first row
 * without reloading.
 */
package com.pelmebex.common.lottery;

import android.view.View;
import android.view.View.OnClickListener;

class ScrollTopOptionListener implements OnClickListener {
	final LiveMsgsFragment fragment;

	ScrollTopOptionListener(LiveMsgsFragment liveMsgsFragment) {
		fragment = liveMsgsFragment;
	}

	@Override
	public final void onClick(View view) {
		fragment.optionPopup.dismiss();
		fragment.listView.setSelection(0);
	}
}
