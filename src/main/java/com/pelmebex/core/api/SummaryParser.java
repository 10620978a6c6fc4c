/*
 * Parses a response's current prediction and its titled groups of string rows into a
 * PredictionDetail through ApiParsers.parseHistoryPrediction.
 */
package com.pelmebex.core.api;

import org.json.JSONException;
import org.json.JSONObject;

class SummaryParser
  implements ResponseParser
{
  final PredictionApi parent;

  SummaryParser(PredictionApi parent)
  {
    this.parent = parent;
  }

  @Override
  public Object parse(Object response)
    throws JSONException
  {
    return ApiParsers.parseHistoryPrediction((JSONObject)response);
  }
}
