/*
 * On click it posts a delayed step with both flags false, calls logoutOrGoBack unless
 * fromSetButton is set, and always clears that flag afterwards.
 */
package com.pelmebex.app.shuangseqiu;

import android.view.View;

class LoginClickListener implements View.OnClickListener {
	final LoginActivity activity;

	LoginClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.postDelayedStep(false, false);
		if (!activity.fromSetButton) {
			activity.logoutOrGoBack();
		}
		activity.fromSetButton = false;
	}

}
