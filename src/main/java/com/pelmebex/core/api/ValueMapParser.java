/*
 * Adapts ApiParsers.parseHomeData to the ResponseParser interface: parse casts each response to a
 * JSONObject and passes it on with the category map fixed at construction.
 */
package com.pelmebex.core.api;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

class ValueMapParser
  implements ResponseParser
{
  final PredictionApi parent;
  final HashMap categoryMap;
  ValueMapParser(PredictionApi parent, HashMap categoryMap)
  {
    this.parent = parent;
    this.categoryMap = categoryMap;
  }

  @Override
  public Object parse(Object response)
    throws JSONException
  {
    return ApiParsers.parseHomeData((JSONObject)response, this.categoryMap);
  }
}
