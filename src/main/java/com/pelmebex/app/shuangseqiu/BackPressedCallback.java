/*
 * Result callback for LoginActivity: success logs the session out and runs the activity's back
 * handling, while an error just finishes the activity.
 */
package com.pelmebex.app.shuangseqiu;

import com.pelmebex.core.api.ResultCallback;
import com.pelmebex.core.model.UserSession;

class BackPressedCallback implements ResultCallback {
	final LoginActivity activity;

	BackPressedCallback(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int type, Object result) {
		UserSession.logout(activity);
		activity.onBackPressed();
	}

	@Override
	public void handleError(Object error) {
		activity.finish();
	}
}
