/*
 * Push message with one extra integer, mid, read after the base fields; a missing mid key throws
 * JSONException.
 */
package com.pelmebex.push.message;

import org.json.JSONException;
import org.json.JSONObject;

public class MidMessage extends BaseMessage {
    public int mid;

    public MidMessage(){
    }

    @Override
    public void fromJson(JSONObject json)throws JSONException {
        super.fromJson(json);
        mid = json.getInt("mid");
    }
}
