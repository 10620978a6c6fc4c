/*
 * Random pick for the red section: vibrates, then randomly selects columnStart numbers in the
 * owner fragment's redNums.
 */
package com.pelmebex.common.lottery;

import android.view.View;

class RedRandomClickListener implements View.OnClickListener {
	/**
	 * Fragment whose redNums and lotteryPlan are read when the click arrives, so they must already
	 * be set.
	 */
	final DoubleColorFilterFragment owner;
	
	RedRandomClickListener(DoubleColorFilterFragment doublecolorfilterfragment) {
        super();
        owner = doublecolorfilterfragment;
    }
	
	public void onClick(View view) {
		owner.vibrate();
		owner.redNums.randomSelect(owner.lotteryPlan.columnStart);
	}
}
