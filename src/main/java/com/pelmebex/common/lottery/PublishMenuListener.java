/*
 * Publish entry of the option popup: closes the popup, then follows the fragment's network and
 * login checks for publishing.
 */
package com.pelmebex.common.lottery;

import android.view.View;
import android.view.View.OnClickListener;

class PublishMenuListener implements OnClickListener {
	final LiveMsgsFragment fragment;

	PublishMenuListener(LiveMsgsFragment liveMsgsFragment) {
		fragment = liveMsgsFragment;
	}

	@Override
	public final void onClick(View view) {
		fragment.optionPopup.dismiss();
		fragment.onPublishClick();
	}
}
