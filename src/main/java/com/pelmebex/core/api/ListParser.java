/*
 * Reads the response's required "data" field with getString and hands it to AccountItem.parseList,
 * returning the resulting list; parse simply delegates to parseDataList.
 */
package com.pelmebex.core.api;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import com.pelmebex.core.model.AccountItem;

class ListParser
  implements ResponseParser
{
  final PredictionApi parent;

  ListParser(PredictionApi parent)
  {
    this.parent = parent;
  }

  @Override
  public Object parse(Object response)
    throws JSONException
  {
    return parseDataList(response);
  }

  public ArrayList parseDataList(Object response)
    throws JSONException
  {
    return AccountItem.parseList(((JSONObject)response).getString("data"));
  }
}
