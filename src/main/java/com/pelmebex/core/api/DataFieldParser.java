/*
 * Parses one history entry from the response's "data" object, using the entryMap of the
 * PredictionCategoryHelper registered in LotteryConfig.rankMap under lotteryKey.
 */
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
  DataFieldParser(PredictionApi parent, String lotteryKey)
  {
    this.parent = parent;
    this.lotteryKey = lotteryKey;
  }

  @Override
  public Object parse(Object response)
    throws JSONException
  {
    // getJSONObject throws JSONException when the response has no "data" object.
    return ApiParsers.parseHistoryEntry(((JSONObject)response).getJSONObject("data"), ((PredictionCategoryHelper)LotteryConfig.rankMap.get(this.lotteryKey)).entryMap);
  }
}
