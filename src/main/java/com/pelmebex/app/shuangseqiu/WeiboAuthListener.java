/*
 * Weibo sign-in listener for LoginActivity. a(Bundle) converts the values with b_2.a, and only
 * when oauth.a() returns true does it call PredictionApi.login under "weibo" with request code 11
 * and clear loginInProgress. Both other callbacks hide the loading indicator.
 */
package com.pelmebex.app.shuangseqiu;

import android.os.Bundle;

import com.pelmebex.core.api.PredictionApi;
import com.pelmebex.core.app.AppConfig;

class WeiboAuthListener implements com.sina.weibo.sdk.b.c_2 {
	final LoginActivity activity;

	WeiboAuthListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(Bundle values) {
		com.sina.weibo.sdk.b.b_2 oauth = com.sina.weibo.sdk.b.b_2.a(values);
		if (oauth.a()) {
			// Long.parseLong throws NumberFormatException when oauth.b() is not numeric, and this
			// method does not catch it.
			long uid = Long.parseLong(oauth.b());
			PredictionApi.getInstance().login(11, activity, "weibo", oauth.c(), String.valueOf(uid), null, null, AppConfig.umengChannel);
			activity.loginInProgress = false;
		}
	}

	@Override
	public void a() {
		activity.hideLoading();
	}

	@Override
	public void a(com.sina.weibo.sdk.d.c_2 arg0) {
		activity.hideLoading();
	}
}
