package com.pelmebex.core.api;

import com.pelmebex.core.app.DebugLog;

class RequestErrorListener
  implements com.android.volley.t
{
  final EncryptedRequest request;

  RequestErrorListener(EncryptedRequest paramEncryptedRequest)
  {
    this.request = paramEncryptedRequest;
  }

  @Override
  public void a(com.android.volley.y paramError)
  {
    DebugLog.d("api", "Error requesting " + this.request.c());
    DebugLog.e("api", paramError);
    if (this.request.config.callback != null)
      this.request.config.callback.handleError(paramError);
  }
}
