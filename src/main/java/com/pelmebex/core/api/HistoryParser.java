/*
 * Parses a rank-prediction response into a PredictionDetail with current state, history and
 * summary rows, using ApiParsers.parseRankPrediction.
 */
package com.pelmebex.core.api;

import org.json.JSONException;
import org.json.JSONObject;

class HistoryParser
  implements ResponseParser
{
  final PredictionApi parent;

  HistoryParser(PredictionApi parent)
  {
    this.parent = parent;
  }

  @Override
  public Object parse(Object response)
    throws JSONException
  {
    return ApiParsers.parseRankPrediction((JSONObject)response);
  }
}
