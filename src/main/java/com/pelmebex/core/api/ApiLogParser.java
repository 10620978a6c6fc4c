package com.pelmebex.core.api;

import org.json.JSONException;
import org.json.JSONObject;

import com.pelmebex.core.app.DebugLog;

class ApiLogParser
  implements ResponseParser
{
  final PredictionApi parent;

  ApiLogParser(PredictionApi paramPredictionApi)
  {
    this.parent = paramPredictionApi;
  }

  @Override
  public Object parse(Object paramObject)
    throws JSONException
  {
    DebugLog.logDebug("api", paramObject.toString());
    return ApiParsers.parseCreateTimes((JSONObject)paramObject);
  }
}
