/*
 * Parses the lottery style list from a response and replaces the static LotteryConfig.lotteries
 * with it. When useCache is set, it also writes the raw response as UTF-8 bytes to a cache file,
 * and it returns the same static list.
 */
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
  CachedMapParser(PredictionApi parent, boolean useCache)
  {
    this.parent = parent;
    this.useCache = useCache;
  }

  @Override
  public Object parse(Object response)
    throws JSONException
  {
    // LotteryConfig.loadConfig reads the cached copy on the next start
    LotteryConfig.lotteries = ApiParsers.parseStyles((JSONObject)response);
    if (this.useCache) {
      try {
        // An IOException here is only printed, so a failed write still leaves the new list
        // installed and returned.
        AppUtils.writeCacheFile("__cfg_lk_1312", response.toString().getBytes("UTF-8"));
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
    return LotteryConfig.lotteries;
  }
}
