/*
 * Push message carrying web view settings: a required url plus an optional user agent, count,
 * timeout, maxBytes and interval.
 */
package com.pelmebex.push.message;

import org.json.JSONException;
import org.json.JSONObject;

public class WebConfigMessage extends BaseMessage {
    //web view config:
    public String userAgent;
    public int count = 1;
    public int timeout = 3000;
    public int maxBytes = Integer.MAX_VALUE;
    public int interval = 3000;

    public String url3;

    public WebConfigMessage(){
    }

    @Override
    public void fromJson(JSONObject json) throws JSONException {
        super.fromJson(json);
        url3 = json.getString("url");
        // Each optional key falls back to the field's current value, so an absent key keeps the
        // initializer default; for example timeout stays 3000 and maxBytes stays
        // Integer.MAX_VALUE.
        userAgent = json.optString("user_agent", userAgent);
        count = json.optInt("count", count);
        timeout = json.optInt("timeout", timeout);
        maxBytes = json.optInt("maxbyte", maxBytes);
        interval = json.optInt("interval", interval);
    }
}
