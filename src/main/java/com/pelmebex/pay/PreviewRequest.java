/*
 * Builds and sends the encrypted GET to /v2/trade/preview for PreSingleBuyFragment, attaching the
 * caller's params, request code and callback, plus a PreviewParser so the reply becomes a
 * PreviewInfo.
 */
package com.pelmebex.pay;

import com.android.volley.Request;
import com.pelmebex.account.LoginManager;
import com.pelmebex.core.model.UserSession;
import com.pelmebex.core.request.JsonCallback;
import com.pelmebex.core.request.RequestParams;
import com.pelmebex.core.request.RequestSender;

import java.util.HashMap;

public class PreviewRequest extends RequestSender {

	private LoginManager account;
	
	public PreviewRequest(LoginManager account) {
		this.account = account;
	}

	public void requestPreview(int requestCode, HashMap params,
			JsonCallback callback) {
		RequestParams rp = new RequestParams();
		rp.requestCode = requestCode;
		rp.method = Request.Method.GET;
		// Signed as the signed-in user, whose coins decide the coin channel.
		rp.signer = UserSession.isLoggedIn() ? UserSession.getCurrent() : account.createEmptyResult();
		rp.callback = callback;
		rp.url = getApiHosts().buildUrl("/v2/trade/preview");
		rp.params = params;
		rp.encrypted = true;

		rp.parser = new PreviewParser(this);

		sendRequest(rp);
	}

}
