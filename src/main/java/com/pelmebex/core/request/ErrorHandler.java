/*
 * Handles a failed request by logging its URL and the exception. It then passes the error, with
 * the request's code and tag, to the request's JsonCallback when one is set.
 */
package com.pelmebex.core.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.pelmebex.core.app.DebugLog;

class ErrorHandler implements Response.ErrorListener {
    final ApiRequest request;

    ErrorHandler(ApiRequest request) {
        this.request = request;
    }

    @Override
    public void onErrorResponse(final VolleyError error) {
        DebugLog.logDebug("api", "Error requesting " + this.request.getUrl());
        DebugLog.logException("api", error);
        if (this.request.config.callback != null) {
            this.request.config.callback.handleErrorResult(this.request.config.requestCode, error, this.request.config.tag);
        }
    }
}
