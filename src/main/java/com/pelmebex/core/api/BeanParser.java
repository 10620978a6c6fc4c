/*
 * Adapts a JSON response to the RecordParser given at construction. parse casts the response to a
 * JSONObject and returns that parser's result unchanged, with no caching.
 */
package com.pelmebex.core.api;

import com.pelmebex.common.lottery.parse.RecordParser;

import org.json.JSONException;
import org.json.JSONObject;

class BeanParser
  implements ResponseParser
{
  final PredictionApi parent;
  final String url;
  final RecordParser recordParser;
  BeanParser(PredictionApi parent, String url, RecordParser recordParser)
  {
    this.parent = parent;
    this.url = url;
    this.recordParser = recordParser;
  }

  @Override
  public Object parse(Object response)
    throws JSONException
  {
    // A response that is not a JSONObject fails here with a ClassCastException.
    return this.recordParser.parse((JSONObject)response);
  }
}
