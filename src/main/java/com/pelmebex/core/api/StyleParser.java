/*
 * Logs each raw response, then parses it with parseRankResult using the entryMap of the
 * PredictionCategoryHelper stored in LotteryConfig.rankMap under styleKey. That helper must
 * already be registered for the key, because a missing entry fails with a NullPointerException.
 */
package com.pelmebex.core.api;

import org.json.JSONException;
import org.json.JSONObject;

import com.pelmebex.core.app.DebugLog;
import com.pelmebex.core.app.LotteryConfig;
import com.pelmebex.rank.PredictionCategoryHelper;

class StyleParser
  implements ResponseParser
{
  final PredictionApi parent;
  final String styleKey;

  StyleParser(PredictionApi parent, String styleKey)
  {
    this.parent = parent;
    this.styleKey = styleKey;
  }

  @Override
  public Object parse(Object response)
    throws JSONException
  {
    DebugLog.logDebug("api", response.toString());
    return ApiParsers.parseRankResult((JSONObject)response, ((PredictionCategoryHelper)LotteryConfig.rankMap.get(this.styleKey)).entryMap);
  }
}
