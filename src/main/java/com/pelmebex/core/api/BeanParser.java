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
  BeanParser(PredictionApi paramPredictionApi, String paramString, RecordParser paramRecordParser)
  {
    this.parent = paramPredictionApi;
    this.url = paramString;
    this.recordParser = paramRecordParser;
  }

  @Override
  public Object parse(Object paramObject)
    throws JSONException
  {
    return this.recordParser.parse((JSONObject)paramObject);
  }
}
