package com.pelmebex.core.api;

import com.pelmebex.common.cache.FileCache;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

class CachedListParser
  implements ResponseParser
{
  final PredictionApi parent;
  final String url;
  final HashMap parsers;
  CachedListParser(PredictionApi paramPredictionApi, String paramString, HashMap paramHashMap)
  {
    this.parent = paramPredictionApi;
    this.url = paramString;
    this.parsers = paramHashMap;
  }

  @Override
  public Object parse(Object paramObject)
    throws JSONException
  {
    ArrayList result = ApiParsers.parseLotteryList((JSONObject)paramObject, this.parsers);
    FileCache.write(paramObject.toString(), this.url);
    return result;
  }
}
