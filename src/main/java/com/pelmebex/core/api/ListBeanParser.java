package com.pelmebex.core.api;

import com.pelmebex.common.cache.FileCache;
import com.pelmebex.common.lottery.parse.RecordParser;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class ListBeanParser
  extends BeanParser
{
  ListBeanParser(PredictionApi paramPredictionApi, String paramString, RecordParser paramRecordParser)
  {
    super(paramPredictionApi, paramString, paramRecordParser);
  }

  @Override
  public Object parse(Object paramObject)
    throws JSONException
  {
    ArrayList result = ApiParsers.parseEntries((JSONObject)paramObject, this.recordParser);
    FileCache.write(paramObject.toString(), this.url);
    return result;
  }
}
