/*
 * Push message that adds a count and a content text; fromJson reads both after the base fields and
 * throws JSONException if either key is missing.
 */
package com.pelmebex.push.message;

import org.json.JSONException;
import org.json.JSONObject;

public class ContentMessage extends BaseMessage {
    public int count;
    public String content;

    public ContentMessage(){
    }

    @Override
    public void fromJson(JSONObject json) throws JSONException{
        super.fromJson(json);
        count = json.getInt("count");
        content = json.getString("content");
    }
}
