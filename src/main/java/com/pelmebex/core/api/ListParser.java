package com.pelmebex.core.api;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import com.pelmebex.core.model.AccountItem;

class ListParser
  implements ResponseParser
{
  final PredictionApi parent;

  ListParser(PredictionApi paramPredictionApi)
  {
    this.parent = paramPredictionApi;
  }

  @Override
  public Object parse(Object paramObject)
    throws JSONException
  {
    return parseDataList(paramObject);
  }

  public ArrayList parseDataList(Object paramObject)
    throws JSONException
  {
    return AccountItem.parseList(((JSONObject)paramObject).getString("data"));
  }
}
