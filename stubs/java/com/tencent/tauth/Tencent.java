// Stand-in for the QQ sign-in SDK (com.tencent.tauth.Tencent): login answers at once with an identity made from the app id
// (openid) and a new access token, as JSON {openid, access_token, expires_in}; no QQ app or service is involved.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class Tencent {
	private final String appId;
	private QQToken token;

	private Tencent(String appId) {
		this.appId = appId;
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent(appId);
	}

	public int login(Activity activity, String scope, IUiListener listener) {
		String openId = String.format("%08X", String.valueOf(appId).hashCode());
		String accessToken = UUID.randomUUID().toString().replace("-", "").toUpperCase();
		token = new QQToken(accessToken);
		JSONObject answer = new JSONObject();
		try {
			answer.put("openid", openId);
			answer.put("access_token", accessToken);
			answer.put("expires_in", 7776000);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		listener.onComplete(answer);
		return 0;
	}

	/** The token of the last login, or null before one. */
	public QQToken getQQToken() {
		return token;
	}
}
