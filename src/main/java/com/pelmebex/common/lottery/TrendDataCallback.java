/*
 * Delivers TrendFragment's network load: a success hands the list to showData, and an error sends
 * message 5 so TrendHandler hides the loading label.
 */
package com.pelmebex.common.lottery;

import com.pelmebex.core.api.ResultCallback;

import java.util.ArrayList;

class TrendDataCallback implements ResultCallback {
	final TrendFragment owner;

	TrendDataCallback(TrendFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(int requestCode, Object data) {
		owner.showData((ArrayList) data);
	}

	@Override
	public void handleError(Object result) {
		// 加载失败
		owner.handler.sendEmptyMessage(5);
	}
}
