/*
 * Counts down once a second on LoginActivity's get-code control: each what=0 message shows the
 * lowered countdownSeconds with the control disabled, then schedules the next message.
 */
package com.pelmebex.app.shuangseqiu;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class CountdownHandler extends Handler {
	final LoginActivity activity;

	CountdownHandler(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			// Starting from 2, it shows 1, then 0, and the next tick re-enables the control with
			// empty text.
			if (activity.countdownSeconds > 0) {
				activity.countdownSeconds--;
				activity.setGetCodeState("" + activity.countdownSeconds + ")", false, View.VISIBLE);
				activity.countdownHandler.sendEmptyMessageDelayed(0, 1000L);
			} else {
				activity.setGetCodeState("", true, View.VISIBLE);
			}

			break;
		default:
			break;
		}
	}
}
