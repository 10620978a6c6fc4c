/*
 * Asks for the trade status of the fragment's current ordersId under code 1007; the fragment posts
 * it through scheduleOrderQuery and re-posts it until the status is 1.
 */
package com.pelmebex.pay;

import com.pelmebex.core.api.PredictionApi;

class OrderStatusTask implements Runnable {

	private final PreSingleBuyFragment owner;

	OrderStatusTask(final PreSingleBuyFragment owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		PredictionApi.getInstance().getTradeStatus(1007, owner.ordersId, owner);
	}

}
