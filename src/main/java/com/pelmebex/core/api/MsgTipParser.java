/*
 * Works by side effect: stores the response's integer "data" under the "key_msg_tip" preference,
 * defaulting to 0, and returns the response unchanged for the callback.
 */
package com.pelmebex.core.api;

import org.json.JSONObject;

import com.pelmebex.core.app.PrefsManager;

class MsgTipParser
  implements ResponseParser
{
  final PredictionApi parent;

  MsgTipParser(PredictionApi parent)
  {
    this.parent = parent;
  }

  @Override
  public Object parse(Object response)
  {
    JSONObject json = (JSONObject)response;
    if ((json != null) && (json.has("data")))
      PrefsManager.getInstance().putInt("key_msg_tip", json.optInt("data", 0));
    return response;
  }
}
