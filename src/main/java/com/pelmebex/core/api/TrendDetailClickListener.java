/*
 * Opens the trend chart for one lottery type from the list page's title button.
 */
package com.pelmebex.core.api;

import android.view.View;

import com.pelmebex.common.lottery.TrendFragment;
import com.pelmebex.common.trend.Marker;
import com.pelmebex.common.trend.TrendSettings;
import com.pelmebex.common.trend.TrendType;
import com.pelmebex.lottery.LotteryType;

import mango.common.tabs.TabbedActivity;

class TrendDetailClickListener implements View.OnClickListener {
	final LotteryListFragment fragment;
	final LotteryType trend;

	TrendDetailClickListener(LotteryListFragment fragment, LotteryType trend) {
		this.fragment = fragment;
		this.trend = trend;
	}

	@Override
	public void onClick(View v) {
		// TrendFragment is started with null arguments, so the chart item and the lottery type
		// reach it only through the shared TrendSettings, which are set before startTab.
		Marker marker = new Marker(TrendType.WINNUMDISTRIBUTION, "");
		TrendSettings.getInstance().setTrendItem(marker);
		TrendSettings.getInstance().setLotteryType(trend);
		TabbedActivity.startTab(fragment.getActivity(), TrendFragment.class, null);
	}
}
