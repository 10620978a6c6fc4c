package com.pelmebex.core.api;

import com.pelmebex.core.app.AppUtils;
import com.pelmebex.core.app.LotteryConfig;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

class CachedMapParser
  implements ResponseParser
{
  final PredictionApi parent;
  final boolean useCache;
  CachedMapParser(PredictionApi paramPredictionApi, boolean paramBoolean)
  {
    this.parent = paramPredictionApi;
    this.useCache = paramBoolean;
  }

  @Override
  public Object parse(Object paramObject)
    throws JSONException
  {
    // LotteryConfig.loadConfig reads the cached copy on the next start
    LotteryConfig.lotteries = ApiParsers.parseStyles((JSONObject)paramObject);
    if (this.useCache) {
      try {
        AppUtils.writeCacheFile("__cfg_lk_1312", paramObject.toString().getBytes("UTF-8"));
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
    return LotteryConfig.lotteries;
  }
}
