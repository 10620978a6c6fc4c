package com.pelmebex.common.lottery;

import android.content.DialogInterface;

/**
 * Leaves the post page once its load-error dialog closes.
 */
class DismissListener implements DialogInterface.OnDismissListener {
	final LiveMsgDetailFragment fragment;

	DismissListener(LiveMsgDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		if (fragment.getActivity() != null) {
			fragment.getActivity().onBackPressed();
		}
	}
}
