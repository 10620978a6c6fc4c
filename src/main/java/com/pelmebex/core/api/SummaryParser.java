package com.pelmebex.core.api;

import org.json.JSONException;
import org.json.JSONObject;

class SummaryParser
  implements ResponseParser
{
  final PredictionApi parent;

  SummaryParser(PredictionApi paramPredictionApi)
  {
    this.parent = paramPredictionApi;
  }

  @Override
  public Object parse(Object paramObject)
    throws JSONException
  {
    return ApiParsers.parseHistoryPrediction((JSONObject)paramObject);
  }
}
