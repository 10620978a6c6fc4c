/*
 * Opens the trend chart once the first-time description dialog from showTipThenOpen closes, using
 * the lottery type and title captured when the dialog was shown.
 */
package com.pelmebex.common.lottery;

import android.content.DialogInterface;

import com.pelmebex.lottery.LotteryType;

class TrendTipDismissListener implements DialogInterface.OnDismissListener {
	final TrendListFragment owner;
	final LotteryType lotteryType;
	final String title;

	TrendTipDismissListener(TrendListFragment owner, LotteryType type, String title) {
		this.owner = owner;
		this.lotteryType = type;
		this.title = title;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		owner.openTrend(lotteryType, title);
	}

}
