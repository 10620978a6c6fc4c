package com.pelmebex.core.request;

import com.android.volley.t;
import com.android.volley.y;
import com.pelmebex.core.app.DebugLog;

class ErrorHandler implements t {
    final ApiRequest request;

    ErrorHandler(ApiRequest request) {
        this.request = request;
    }

    @Override
    public void a(final y error) {
        DebugLog.logDebug("api", "Error requesting " + this.request.c());
        DebugLog.logException("api", error);
        if (this.request.config.callback != null) {
            this.request.config.callback.handleErrorResult(this.request.config.requestCode, error, this.request.config);
        }
    }
}
