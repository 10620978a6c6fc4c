/*
 * Holds every login argument while the server time is fetched, then starts the login with that
 * time. The call goes through the LoginManager field, while the JsonCallback argument only goes to
 * the superclass constructor.
 */
package com.pelmebex.account;

import com.pelmebex.core.request.DelegatingCallback;
import com.pelmebex.core.request.JsonCallback;

/**
 * Continues the Weixin login once the server time has been received.
 */
class WeixinLoginCallback extends DelegatingCallback {
    final String mangoid;
    final String accessToken;
    final String tokenType;
    final String refreshToken;
    final String appId;
    final String channelId;
    final PendingRequest pending;
    final LoginManager loginManager;

    WeixinLoginCallback(LoginManager manager,
                        JsonCallback cb,
                        String mangoid,
                        String accessToken,
                        String tokenType,
                        String refreshToken,
                        String appId,
                        String channelId,
                        PendingRequest pending) {
        super(cb);
        this.loginManager = manager;
        this.mangoid = mangoid;
        this.accessToken = accessToken;
        this.tokenType = tokenType;
        this.refreshToken = refreshToken;
        this.appId = appId;
        this.channelId = channelId;
        this.pending = pending;
    }

    /**
     * The result is cast to String and sent as "_t", so any other result type throws
     * ClassCastException. The PendingRequest goes on as tag, so the 1002 reply and its errors
     * reach the original caller.
     */
    @Override
    public void onSuccess(int status, Object result, Object tag) {
        // Server time is received
        loginManager.requestLogin(mangoid, accessToken, tokenType, refreshToken, appId, channelId,
                (String)result, pending);
    }

}
