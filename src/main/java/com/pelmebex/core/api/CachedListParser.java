/*
 * Turns a lottery-list response into an ArrayList using the parser map supplied at construction.
 * It then stores the raw response text in the file cache, keyed by the URL it was built with.
 */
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
  CachedListParser(PredictionApi parent, String url, HashMap parsers)
  {
    this.parent = parent;
    this.url = url;
    this.parsers = parsers;
  }

  @Override
  public Object parse(Object response)
    throws JSONException
  {
    ArrayList result = ApiParsers.parseLotteryList((JSONObject)response, this.parsers);
    // The write comes after parsing, so a response whose parse throws JSONException leaves the
    // cache untouched.
    FileCache.write(response.toString(), this.url);
    return result;
  }
}
