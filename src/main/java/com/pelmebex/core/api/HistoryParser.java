package com.pelmebex.core.api;

import org.json.JSONException;
import org.json.JSONObject;

class HistoryParser
  implements ResponseParser
{
  final PredictionApi parent;

  HistoryParser(PredictionApi paramPredictionApi)
  {
    this.parent = paramPredictionApi;
  }

  @Override
  public Object parse(Object paramObject)
    throws JSONException
  {
    return ApiParsers.parseRankPrediction((JSONObject)paramObject);
  }
}
