// Stand-in for the Weibo sign-in SDK (com.sina.weibo.sdk.auth.sso.SsoHandler): authorize answers at once, through the
// listener's a(Bundle), with an uid made from the app key and a new token (keys uid, access_token, expires_in, which
// com.sina.weibo.sdk.b.b_2 parses). No Weibo app or service is involved.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.b.c_2;

import java.util.UUID;

public class SsoHandler {
	private final AuthInfo authInfo;

	public SsoHandler(Activity activity, AuthInfo authInfo) {
		this.authInfo = authInfo;
	}

	public void authorize(c_2 listener) {
		Bundle values = new Bundle();
		values.putString("uid", String.valueOf(String.valueOf(authInfo.getAppKey()).hashCode() & 0x7fffffffL));
		values.putString("access_token", UUID.randomUUID().toString().replace("-", ""));
		values.putString("expires_in", "157679999");
		listener.a(values);
	}

	/** The answer was given in authorize, so no activity result belongs to it. */
	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
	}
}
