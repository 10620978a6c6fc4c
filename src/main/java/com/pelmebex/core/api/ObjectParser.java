package com.pelmebex.core.api;


import org.json.JSONException;
import org.json.JSONObject;

class ObjectParser
  implements ResponseParser
{
  final PredictionApi parent;

  ObjectParser(PredictionApi paramPredictionApi)
  {
    this.parent = paramPredictionApi;

  }

  @Override
  public Object parse(Object paramObject)
    throws JSONException
  {
    return ApiParsers.parseRankEntries((JSONObject)paramObject);
  }
}
