package com.pelmebex.kaijiangdaletou.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.pelmebex.core.api.OnlineSettings;
import com.pelmebex.core.api.ResultCallback;
import com.pelmebex.core.api.SettingsException;
import com.pelmebex.core.app.AppConfig;
import com.pelmebex.core.app.DebugLog;
import com.pelmebex.core.app.LotteryConfig;
import com.pelmebex.core.app.NetworkQueue;
import com.tencent.mm.sdk.modelmsg.SendAuth;

import org.json.JSONObject;

/**
 * WeChat answers the app here (the SDK starts <package>.wxapi.WXEntryActivity). A sign-in answer
 * carries a code, which WeChat's sign-in service (OnlineSettings.weixinTokenUrl) exchanges for its token; the token JSON
 * (access_token, openid, refresh_token) goes to the waiting LotteryConfig.listener as request 10,
 * the form LoginActivity's LoginCallback reads. The screen closes at once.
 */
public class WXEntryActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String code = getIntent().getStringExtra(SendAuth.EXTRA_CODE);
		if (!TextUtils.isEmpty(code) && LotteryConfig.listener instanceof ResultCallback) {
			final ResultCallback callback = (ResultCallback) LotteryConfig.listener;
			String url = OnlineSettings.getInstance().weixinTokenUrl + "?appid=" + AppConfig.weixinAppId + "&code=" + code + "&grant_type=authorization_code";
			NetworkQueue.getInstance().add(new JsonObjectRequest(url, null, new Response.Listener<JSONObject>() {
				@Override
				public void onResponse(JSONObject json) {
					try {
						if (json.has("errcode")) {
							callback.handleError(new SettingsException("(" + json.optString("errcode") + ") " + json.optString("errmsg")));
						} else {
							callback.onSuccess(10, json);
						}
					} catch (Exception e) {
						DebugLog.logException("weixin", e);
					}
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					callback.handleError(error);
				}
			}));
		}
		finish();
	}
}
