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

  StyleParser(PredictionApi paramPredictionApi, String paramString)
  {
    this.parent = paramPredictionApi;
    this.styleKey = paramString;
  }

  @Override
  public Object parse(Object paramObject)
    throws JSONException
  {
    DebugLog.logDebug("api", paramObject.toString());
    return ApiParsers.parseRankResult((JSONObject)paramObject, ((PredictionCategoryHelper)LotteryConfig.rankMap.get(this.styleKey)).entryMap);
  }
}
