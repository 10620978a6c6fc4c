/*
 * Shows RechargeFragment's loading state, then asks PredictionApi for the balance with request
 * code 0, passing the fragment along.
 */
package com.pelmebex.common.lottery;

import com.pelmebex.core.api.PredictionApi;

class RetryLoadRunnable implements Runnable {
	final RechargeFragment owner;

	RetryLoadRunnable(RechargeFragment owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.showLoading();
		PredictionApi.getInstance().getCaibiBalance(0, owner);
	}
}
