/*
 * Wraps a caller's JsonCallback for the server time request, replacing the JSON result with its
 * timestamp string and passing null as tag on both paths.
 */
package com.pelmebex.core.request;

import org.json.JSONException;
import org.json.JSONObject;

class TimestampCallback implements JsonCallback {
	final RequestSender requester;
	final JsonCallback callback;

	TimestampCallback(final RequestSender requester, final JsonCallback callback) {
		this.requester = requester;
		this.callback = callback;
	}

	@Override
	public void onSuccess(final int requestCode, final Object result, final Object pass) throws JSONException {
		// getString throws JSONException when timestamp is missing; ApiRequest then reports that
		// throwable through this object's handleErrorResult.
		callback.onSuccess(requestCode, ((JSONObject) result).getString("timestamp"), null);
	}

	@Override
	public boolean handleErrorResult(final int requestCode, final Object error, final Object pass) {
		return callback.handleErrorResult(requestCode, error, null);
	}
}
