/*
 * Delegates to ApiParsers.parseIssueInfo, passing the JSON response together with the envInfo map
 * given at construction. Nothing is cached.
 */
package com.pelmebex.core.api;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

class MapParser
  implements ResponseParser
{
  final PredictionApi parent;
  final HashMap envInfo;
  MapParser(PredictionApi parent, HashMap envInfo)
  {
    this.parent = parent;
    this.envInfo = envInfo;
  }

  @Override
  public Object parse(Object response)
    throws JSONException
  {
    return ApiParsers.parseIssueInfo((JSONObject)response, this.envInfo);
  }
}
