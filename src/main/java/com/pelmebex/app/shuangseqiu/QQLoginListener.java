/*
 * Handles the QQ sign-in result for LoginActivity. On completion it reads openid from the JSON
 * result and sends it, together with the access token of the Tencent QQ token, to
 * PredictionApi.login under request code 11. An error or a cancel only hides the loading
 * indicator.
 */
package com.pelmebex.app.shuangseqiu;

import com.pelmebex.core.api.PredictionApi;
import com.pelmebex.core.app.AppConfig;
import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

class QQLoginListener implements IUiListener {
	final LoginActivity activity;

	QQLoginListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(Object value) {
		// If openid is missing, the exception is printed and login still runs with an empty uid.
		String uid = "";
		try {
			uid = ((JSONObject) value).getString("openid");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		QQToken token = activity.tencent.getQQToken();
		PredictionApi.getInstance().login(11, activity, "qq", token.getAccessToken(), uid, null, null, AppConfig.umengChannel);
	}

	@Override
	public void onError(UiError e) {
		activity.hideLoading();
	}

	@Override
	public void onCancel() {
		activity.hideLoading();
	}
}
