/*
 * Receives a request's result or error together with its request code and tag.
 */
package com.pelmebex.core.request;

import org.json.JSONException;

public interface JsonCallback {
	void onSuccess(int requestCode, Object result, Object tag) throws JSONException;

	boolean handleErrorResult(int requestCode, Object errMsg, Object tag);
}
