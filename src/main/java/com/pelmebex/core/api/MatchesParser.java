/*
 * Reads the "matches" field of a response as a string and parses it into a list of NewsItem
 * objects. It then caches the raw response text under the request URL.
 */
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
  MatchesParser(PredictionApi parent, String url)
  {
    this.parent = parent;
    this.url = url;
  }

  @Override
  public Object parse(Object response)
    throws JSONException
  {
    // getString throws JSONException when "matches" is absent, so such a response is never cached.
    ArrayList result = NewsItem.parseList(((JSONObject)response).getString("matches"));
    FileCache.write(response.toString(), this.url);
    return result;
  }
}
