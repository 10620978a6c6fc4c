/*
 * Forwards both outcomes unchanged to the LoginActivity it holds: onSuccess passes the request
 * code and result through and lets a JSONException from the activity propagate, and handleError
 * passes the error on.
 */
package com.pelmebex.app.shuangseqiu;

import com.pelmebex.core.api.ResultCallback;
import com.pelmebex.core.app.Marker;

import org.json.JSONException;

/**
 * Waits in LotteryConfig.listener for WeChat's sign-in answer, which WXEntryActivity hands on.
 */
class LoginCallback implements Marker, ResultCallback {
	final LoginActivity activity;

	LoginCallback(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int requestCode, Object result) throws JSONException {
		activity.onSuccess(requestCode, result);
	}

	@Override
	public void handleError(Object error) {
		activity.handleError(error);
	}

}
