package com.pelmebex.core.api;

import com.pelmebex.common.cache.FileCache;
import com.pelmebex.core.model.NewsItem;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class MatchesParser
  implements ResponseParser
{
  final PredictionApi parent;
  final String url;
  MatchesParser(PredictionApi paramPredictionApi, String paramString)
  {
    this.parent = paramPredictionApi;
    this.url = paramString;
  }

  @Override
  public Object parse(Object paramObject)
    throws JSONException
  {
    ArrayList result = NewsItem.parseList(((JSONObject)paramObject).getString("matches"));
    FileCache.write(paramObject.toString(), this.url);
    return result;
  }
}
