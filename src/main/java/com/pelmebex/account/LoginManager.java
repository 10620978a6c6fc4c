/*
 * Logs the user in with a third-party token in two server steps. A token JSON object arriving as
 * status 1001 first triggers a server-time request. That request's callback then posts the login
 * with the time as "_t". The reply, parsed into a UserSession, comes back as status 1002. A
 * PendingRequest travels with each step, as tag or inside the callback, so results and errors
 * reach the caller's listener under the caller's own request code.
 */
package com.pelmebex.account;

import com.android.volley.Request;
import com.pelmebex.core.app.AppConfig;
import com.pelmebex.core.app.AppUtils;
import com.pelmebex.core.model.UserSession;
import com.pelmebex.core.request.JsonCallback;
import com.pelmebex.core.request.RequestParams;
import com.pelmebex.core.request.RequestSender;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * LoginManager logs the user in on the server with the tokens received from Weixin.
 */
public class LoginManager extends RequestSender implements
        JsonCallback {
    private static LoginManager instance = new LoginManager();

    public static LoginManager getInstance() {
        return instance;
    }

    private ArrayList pendingCalls = new ArrayList<>(10);

    private LoginManager() {
    }

    public UserSession createEmptyResult() {
        return new UserSession();
    }

    @Override
    public void onSuccess(int status, Object result, Object tag) throws JSONException {
        switch (status) {
            case 1001:
                // Weixin access token is received. Request for the mango userid and
                // auth token next.
                JSONObject wxToken = (JSONObject) result;
                // The tag must be the caller's PendingRequest. getString throws JSONException when
                // openid, access_token or refresh_token is missing, so no request is sent. The
                // openid goes on as mangoid, and the token type is fixed to "weixin".
                startWeixinLogin(wxToken.getString("openid"),
                        wxToken.getString("access_token"),
                        "weixin",
                        wxToken.getString("refresh_token"),
                        AppConfig.weixinAppId,
                        AppConfig.umengChannel,
                        (PendingRequest) tag);
                break;

            case 1002:
                // Then send the request to the caller for the corresponding request code
                // specified in the beginning.
                PendingRequest pending = (PendingRequest) tag;
                // The session is kept on the PendingRequest. The listener then gets the caller's
                // request code, not 1002, and a null tag.
                pending.result = (UserSession) result;
                pending.listener.onSuccess(pending.requestCode,
                        pending.result, null);
                break;

            default:
                break;
        }
    }

    @Override
    public boolean handleErrorResult(int status, Object errorResult, Object tag) {
        // Pass the error result to the caller for the original request code
        if (tag instanceof PendingRequest) {
            PendingRequest request = (PendingRequest) tag;
            return request.listener.handleErrorResult(
                    request.requestCode, errorResult, tag);
        }

        return false;
    }

    private void startWeixinLogin(String mangoid,
                                   String accessToken,
                                   String tokenType,
                                   String refreshToken,
                                   String weixinAppid,
                                   String channelId,
                                   PendingRequest pending) {
        // The server time is fetched first, under the caller's request code. The login starts only
        // from WeixinLoginCallback.onSuccess, so every argument waits in that callback.
        requestServerTime(pending.requestCode,
                new WeixinLoginCallback(this, this, mangoid, accessToken, tokenType, refreshToken,
                        weixinAppid, channelId, pending));
    }

    /**
     * Sends the login request to the server.
     */
    final void requestLogin(String mangoid, String accessToken, String tokenType, String refreshToken,
                      String weixinAppid, String channelId, String timestamp, Object tag) {
        RequestParams p = new RequestParams();
        p.url = getApiHosts().buildUrl("/v2/user/login");
        p.params = AppUtils.toMap(
                "id", mangoid,
                "token", accessToken,
                "type", tokenType,
                "weixin_refresh_token", refreshToken,
                "weixin_appid", weixinAppid,
                "channel", channelId,
                "_t", timestamp);
        // Code 1002 routes the parsed reply back to the 1002 branch of onSuccess, with this
        // manager as callback and the PendingRequest as tag.
        p.requestCode = 1002;
        p.method = Request.Method.POST;
        p.encryptMode = 1;
        p.callback = this;
        p.parser = new LoginResultParser();
        p.tag = tag;
        sendRequest(p);
    }
}
