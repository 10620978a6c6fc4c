/*
 * Calls the owner's updatePredictViews when a message with what 0 arrives on the handler's looper
 * thread; other message codes are ignored.
 */
package com.pelmebex.common.lottery;

import android.os.Handler;
import android.os.Message;

class PredictHandler extends Handler {
final PredictFragment owner;

	PredictHandler(PredictFragment owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			owner.updatePredictViews();
			break;
		default:
			break;
		}
	}
}
