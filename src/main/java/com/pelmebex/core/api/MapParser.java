package com.pelmebex.core.api;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

class MapParser
  implements ResponseParser
{
  final PredictionApi parent;
  final HashMap envInfo;
  MapParser(PredictionApi paramPredictionApi, HashMap paramHashMap)
  {
    this.parent = paramPredictionApi;
    this.envInfo = paramHashMap;
  }

  @Override
  public Object parse(Object paramObject)
    throws JSONException
  {
    return ApiParsers.parseIssueInfo((JSONObject)paramObject, this.envInfo);
  }
}
