/*
 * Receives the errors of one EncryptedRequest, logs the request URL and the exception, then
 * forwards the error to the config's resultCallback.handleError when a callback is set.
 */
package com.pelmebex.core.api;

import com.pelmebex.core.app.DebugLog;

class RequestErrorListener
  implements com.android.volley.Response.ErrorListener
{
  final EncryptedRequest request;

  RequestErrorListener(EncryptedRequest request)
  {
    this.request = request;
  }

  @Override
  public void onErrorResponse(com.android.volley.VolleyError error)
  {
    DebugLog.logDebug("api", "Error requesting " + this.request.getUrl());
    DebugLog.logException("api", error);
    if (this.request.config.resultCallback != null)
      this.request.config.resultCallback.handleError(error);
  }
}
