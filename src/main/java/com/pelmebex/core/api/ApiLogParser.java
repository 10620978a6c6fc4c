/*
 * Logs each raw response at debug level, then turns its "data" array into a list of HistoryItem
 * records holding only create time and issue.
 */
package com.pelmebex.core.api;

import org.json.JSONException;
import org.json.JSONObject;

import com.pelmebex.core.app.DebugLog;

class ApiLogParser
  implements ResponseParser
{
  final PredictionApi parent;

  ApiLogParser(PredictionApi parent)
  {
    this.parent = parent;
  }

  @Override
  public Object parse(Object response)
    throws JSONException
  {
    DebugLog.logDebug("api", response.toString());
    return ApiParsers.parseCreateTimes((JSONObject)response);
  }
}
