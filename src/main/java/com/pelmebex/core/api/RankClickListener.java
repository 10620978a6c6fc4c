/*
 * Click handler that opens RankLandingFragment as a new tabbed item through
 * TabbedActivity.startItem, using the context of the clicked view.
 */
package com.pelmebex.core.api;

import android.view.View;

import com.pelmebex.rank.RankLandingFragment;

import mango.common.tabs.TabItem;
import mango.common.tabs.TabbedActivity;

class RankClickListener implements View.OnClickListener {
	final LatestResultAdapter adapter;

	RankClickListener(LatestResultAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		TabbedActivity.startItem(v.getContext(), new TabItem(RankLandingFragment.class));
	}
}
