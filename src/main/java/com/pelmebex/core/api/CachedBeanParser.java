package com.pelmebex.core.api;

import com.pelmebex.common.cache.FileCache;
import com.pelmebex.common.lottery.parse.RecordParser;
import com.pelmebex.common.lottery2.PagedRecords;

import org.json.JSONException;
import org.json.JSONObject;

class CachedBeanParser
  extends BeanParser
{
  CachedBeanParser(PredictionApi paramPredictionApi, String paramString, RecordParser paramRecordParser)
  {
    super(paramPredictionApi, paramString, paramRecordParser);
  }

  @Override
  public Object parse(Object paramObject)
    throws JSONException
  {
    PagedRecords result = ApiParsers.parseLotteryPage((JSONObject)paramObject, this.recordParser);
    FileCache.write(paramObject.toString(), this.url);
    return result;
  }
}
