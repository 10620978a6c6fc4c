/*
 * When the option popup closes by any route, clears the selected state the more button turned on
 * when the popup opened.
 */
package com.pelmebex.common.lottery;

import android.widget.PopupWindow.OnDismissListener;

class OptionDismissListener implements OnDismissListener {
	final LiveMsgsFragment fragment;

	OptionDismissListener(LiveMsgsFragment liveMsgsFragment) {
		fragment = liveMsgsFragment;
	}

	@Override
	public final void onDismiss() {
		fragment.moreButton.setSelected(false);
	}
}
