/*
 * Body of TrendFragment's load thread; runs loadData off the UI thread.
 */
package com.pelmebex.common.lottery;

class TrendLoadRunnable implements Runnable {
	final TrendFragment owner;

	TrendLoadRunnable(TrendFragment owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.loadData();
	}
}
