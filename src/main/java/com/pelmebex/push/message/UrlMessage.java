/*
 * Push message that adds url2 and expectedKey, both read as required keys.
 */
package com.pelmebex.push.message;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 带有一个url属性的消息
 */
public class UrlMessage extends BaseMessage {
    public String url2;
    public String expectedKey;

    public UrlMessage(){
    }

    @Override
    public void fromJson(JSONObject json)throws JSONException {
        super.fromJson(json);
        // Reads the same url key as the inherited url field, but getString throws when the key is
        // absent.
        url2 = json.getString("url");
        expectedKey = json.getString("expected_key");
    }
}
