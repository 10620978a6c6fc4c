/*
 * Handles a tap on one trend button in a list row: it stores the chosen Marker in TrendSettings,
 * then asks TrendListFragment to show the tip or open the chart. The title joins the chart label
 * and the button text, so "A" and "B    " give "A-B    ".
 */
package com.pelmebex.common.lottery;

import android.view.View;

import com.pelmebex.common.trend.ChartItem;
import com.pelmebex.common.trend.Marker;
import com.pelmebex.common.trend.TrendSettings;
import com.pelmebex.lottery.LotteryType;

class TrendItemClickListener implements View.OnClickListener {
	final TrendListAdapter adapter;
	final Marker feature;
	final LotteryType lotteryType;
	final ChartItem trendItem;
	final String label;

	TrendItemClickListener(TrendListAdapter adapter, Marker feature, LotteryType lotteryType, 
			ChartItem trendItem, String label) {
		this.adapter = adapter;
		this.feature = feature;
		this.lotteryType = lotteryType;
		this.trendItem = trendItem;
		this.label = label;
	}

	@Override
	public void onClick(View v) {
		// Must run before showTipThenOpen, whose dialog reads the item type back from
		// TrendSettings.
		TrendSettings.getInstance().setTrendItem(feature);

		final String framedTitle = trendItem.label + "-" + label;

		adapter.owner.showTipThenOpen(lotteryType, feature, framedTitle);
	}
}
