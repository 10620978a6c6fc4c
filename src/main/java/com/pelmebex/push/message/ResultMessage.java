/*
 * Push message that adds the key, issue and result strings, read after the base fields with
 * getString, so any missing key makes fromJson throw JSONException.
 */
package com.pelmebex.push.message;

import org.json.JSONException;
import org.json.JSONObject;

public class ResultMessage extends BaseMessage {
    public String key;
    public String issue;
    public String result;

    public ResultMessage(){

    }

    @Override
    public void fromJson(JSONObject json) throws JSONException{
        super.fromJson(json);
        key = json.getString("key");
        issue = json.getString("issue");
        result = json.getString("result");
    }
}
