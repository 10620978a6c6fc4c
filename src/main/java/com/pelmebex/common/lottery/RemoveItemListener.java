/*
 * Click handler bound to one index of PredictionFragment.selectedGroups; it removes that entry and
 * refreshes the list, and ignores an index no longer in range.
 */
package com.pelmebex.common.lottery;

import android.view.View;

class RemoveItemListener implements View.OnClickListener {
	final PredictionFragment owner;
	final int index;

	RemoveItemListener(PredictionFragment fragment, int index) {
		owner = fragment;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		if (index >= 0 && index < owner.selectedGroups.size()) {
			owner.selectedGroups.remove(index);
			owner.refreshSelectedList();
		}
	}
}
