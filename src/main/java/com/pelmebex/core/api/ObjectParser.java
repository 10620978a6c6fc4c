/*
 * Parses rank entries straight from the JSON response through ApiParsers.parseRankEntries. Nothing
 * is cached.
 */
package com.pelmebex.core.api;


import org.json.JSONException;
import org.json.JSONObject;

class ObjectParser
  implements ResponseParser
{
  final PredictionApi parent;

  ObjectParser(PredictionApi parent)
  {
    this.parent = parent;

  }

  @Override
  public Object parse(Object response)
    throws JSONException
  {
    return ApiParsers.parseRankEntries((JSONObject)response);
  }
}
