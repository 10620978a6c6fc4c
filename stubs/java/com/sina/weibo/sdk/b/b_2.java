// Stand-in for the Weibo SDK's access token (com.sina.weibo.sdk.b.b_2), parsed from the sign-in answer.
package com.sina.weibo.sdk.b;

import android.os.Bundle;
import android.text.TextUtils;

public class b_2 {
	private final String uid;
	private final String token;
	private final long expiresAt;

	private b_2(String uid, String token, long expiresAt) {
		this.uid = uid;
		this.token = token;
		this.expiresAt = expiresAt;
	}

	/** Parses uid, access_token and expires_in (seconds). */
	public static b_2 a(Bundle values) {
		long expiresIn = 0;
		try {
			expiresIn = Long.parseLong(values.getString("expires_in", "0"));
		} catch (NumberFormatException e) {
			expiresIn = 0;
		}
		return new b_2(values.getString("uid", ""), values.getString("access_token", ""),
				System.currentTimeMillis() + expiresIn * 1000);
	}

	/** The session is valid: there is a token and it has not expired. */
	public boolean a() {
		return !TextUtils.isEmpty(token) && System.currentTimeMillis() < expiresAt;
	}

	/** The uid. */
	public String b() {
		return uid;
	}

	/** The token. */
	public String c() {
		return token;
	}
}
