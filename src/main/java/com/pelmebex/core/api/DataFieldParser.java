package com.pelmebex.core.api;

import com.pelmebex.core.app.LotteryConfig;
import com.pelmebex.rank.PredictionCategoryHelper;

import org.json.JSONException;
import org.json.JSONObject;

class DataFieldParser
  implements ResponseParser
{
  final PredictionApi parent;
  final String lotteryKey;
  DataFieldParser(PredictionApi paramPredictionApi, String paramString)
  {
    this.parent = paramPredictionApi;
    this.lotteryKey = paramString;
  }

  @Override
  public Object parse(Object paramObject)
    throws JSONException
  {
    return ApiParsers.parseHistoryEntry(((JSONObject)paramObject).getJSONObject("data"), ((PredictionCategoryHelper)LotteryConfig.rankMap.get(this.lotteryKey)).entryMap);
  }
}
