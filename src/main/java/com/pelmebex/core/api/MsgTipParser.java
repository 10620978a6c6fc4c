package com.pelmebex.core.api;

import org.json.JSONObject;

import com.pelmebex.core.app.PrefsManager;

class MsgTipParser
  implements ResponseParser
{
  final PredictionApi parent;

  MsgTipParser(PredictionApi paramPredictionApi)
  {
    this.parent = paramPredictionApi;
  }

  @Override
  public Object parse(Object paramObject)
  {
    JSONObject localJSONObject = (JSONObject)paramObject;
    if ((localJSONObject != null) && (localJSONObject.has("data")))
      PrefsManager.getInstance().putInt("key_msg_tip", localJSONObject.optInt("data", 0));
    return paramObject;
  }
}
