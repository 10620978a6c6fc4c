/*
 * Push message that adds the ticker, title and content strings; fromJson reads the base fields
 * first, and if any of these three keys is missing it throws JSONException.
 */
package com.pelmebex.push.message;

import org.json.JSONException;
import org.json.JSONObject;

public class TitleMessage extends BaseMessage {
    public String ticker;
    public String title;
    public String content;

    public TitleMessage(){
    }

    @Override
    public void fromJson(JSONObject json) throws JSONException {
        super.fromJson(json);
        ticker = json.getString("ticker");
        title = json.getString("title");
        content = json.getString("content");
    }
}
