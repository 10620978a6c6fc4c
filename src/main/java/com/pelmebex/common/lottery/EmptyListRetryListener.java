/*
 * Click handler for the list's empty-state text that asks the owning LiveMsgsFragment to reload
 * its list.
 */
package com.pelmebex.common.lottery;

import android.view.View;
import android.view.View.OnClickListener;

class EmptyListRetryListener implements OnClickListener {
	final LiveMsgsFragment fragment;

	EmptyListRetryListener(LiveMsgsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		fragment.reloadList();
	}
}
