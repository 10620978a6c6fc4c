/*
 * Posted with a delay by scheduleTipCheck. At run time it rechecks login and the stored tip count,
 * and asks for the count, reporting to the fragment as task 0, only when the count is zero or
 * less.
 */
package com.pelmebex.common.lottery;

import com.pelmebex.core.api.PredictionApi;
import com.pelmebex.core.app.PrefsManager;
import com.pelmebex.core.model.UserSession;

class TipCountLoadRunnable implements Runnable {
	final LiveMsgsFragment fragment;

	TipCountLoadRunnable(LiveMsgsFragment liveMsgsFragment) {
		fragment = liveMsgsFragment;
	}

	@Override
	public final void run() {
		if (UserSession.isLoggedIn()
				&& PrefsManager.getInstance().getIntOrDefault("key_msg_tip", 0) <= 0)
			PredictionApi.getInstance().getMessageQueueLength(0, fragment);
	}
}
