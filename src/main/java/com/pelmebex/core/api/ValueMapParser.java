package com.pelmebex.core.api;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

class ValueMapParser
  implements ResponseParser
{
  final PredictionApi parent;
  final HashMap categoryMap;
  ValueMapParser(PredictionApi paramPredictionApi, HashMap paramHashMap)
  {
    this.parent = paramPredictionApi;
    this.categoryMap = paramHashMap;
  }

  @Override
  public Object parse(Object paramObject)
    throws JSONException
  {
    return ApiParsers.parseHomeData((JSONObject)paramObject, this.categoryMap);
  }
}
