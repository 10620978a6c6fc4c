package com.pelmebex.core.api;

import com.pelmebex.core.app.DebugLog;

class RequestErrorListener
  implements com.android.volley.Response.ErrorListener
{
  final EncryptedRequest request;

  RequestErrorListener(EncryptedRequest paramEncryptedRequest)
  {
    this.request = paramEncryptedRequest;
  }

  @Override
  public void onErrorResponse(com.android.volley.VolleyError paramError)
  {
    DebugLog.logDebug("api", "Error requesting " + this.request.getUrl());
    DebugLog.logException("api", paramError);
    if (this.request.config.resultCallback != null)
      this.request.config.resultCallback.handleError(paramError);
  }
}
