/*
 * Random pick for the blue section: vibrates, then randomly selects rowStart numbers in the owner
 * fragment's blueNums.
 */
package com.pelmebex.common.lottery;

import android.view.View;

class BlueRandomClickListener implements View.OnClickListener {
	/**
	 * Fragment whose blueNums and lotteryPlan are read when the click arrives, so they must
	 * already be set.
	 */
	final DoubleColorFilterFragment owner;
	
	BlueRandomClickListener(DoubleColorFilterFragment doublecolorfilterfragment) {
        super();
        owner = doublecolorfilterfragment;
    }
	
	public void onClick(View view) {
		owner.vibrate();
		owner.blueNums.randomSelect(owner.lotteryPlan.rowStart);
	}
}
