/*
 * Parses a list of entries from the response with the inherited record parser, then caches the raw
 * response text under the URL. A parse failure throws before anything is written.
 */
package com.pelmebex.core.api;

import com.pelmebex.common.cache.FileCache;
import com.pelmebex.common.lottery.parse.RecordParser;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class ListBeanParser
  extends BeanParser
{
  ListBeanParser(PredictionApi parent, String url, RecordParser recordParser)
  {
    super(parent, url, recordParser);
  }

  @Override
  public Object parse(Object response)
    throws JSONException
  {
    ArrayList result = ApiParsers.parseEntries((JSONObject)response, this.recordParser);
    FileCache.write(response.toString(), this.url);
    return result;
  }
}
