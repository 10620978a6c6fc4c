/*
 * Delayed task from MessageFragment that sends markMessageRead with an empty id. NoopLoadCallback
 * discards the result.
 */
package com.pelmebex.common.lottery;

import com.pelmebex.core.api.PredictionApi;

class LoadMessagesTask implements Runnable {
	
	final MessageFragment fragment;
	
	LoadMessagesTask(MessageFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void run() {
		PredictionApi.getInstance().markMessageRead(0, new NoopLoadCallback(this), "");
	}
}
