/*
 * Parses a paged lottery response with the inherited record parser, then writes the raw response
 * text to the file cache under the request URL, and returns the parsed page.
 */
package com.pelmebex.core.api;

import com.pelmebex.common.cache.FileCache;
import com.pelmebex.common.lottery.parse.RecordParser;
import com.pelmebex.common.lottery2.PagedRecords;

import org.json.JSONException;
import org.json.JSONObject;

class CachedBeanParser
  extends BeanParser
{
  CachedBeanParser(PredictionApi parent, String url, RecordParser recordParser)
  {
    super(parent, url, recordParser);
  }

  @Override
  public Object parse(Object response)
    throws JSONException
  {
    PagedRecords result = ApiParsers.parseLotteryPage((JSONObject)response, this.recordParser);
    // Parsing runs first, so a response that throws during parsing is never written to the cache.
    FileCache.write(response.toString(), this.url);
    return result;
  }
}
