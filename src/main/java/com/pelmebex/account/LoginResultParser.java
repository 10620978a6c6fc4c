/*
 * Turns a login response into a UserSession through UserSession.fromJson. The response must be a
 * JSONObject, or the cast throws ClassCastException. parse only forwards to parseLoginResult.
 */
package com.pelmebex.account;

import com.pelmebex.core.api.ResponseParser;
import com.pelmebex.core.model.UserSession;

import org.json.JSONException;
import org.json.JSONObject;

class LoginResultParser implements ResponseParser {
    @Override
    public Object parse(Object rootData) throws JSONException {
        return parseLoginResult(rootData);
    }

    public UserSession parseLoginResult(Object rootData) throws JSONException {
        JSONObject rootObject = (JSONObject) rootData;
        return UserSession.fromJson(rootObject);
    }

}
