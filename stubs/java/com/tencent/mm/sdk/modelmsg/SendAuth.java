// Stand-in for the WeChat SDK's sign-in request (com.tencent.mm.sdk.modelmsg.SendAuth).
package com.tencent.mm.sdk.modelmsg;

public class SendAuth {
	/**
	 * Extra of the Intent that the stand-in sends to the app's <package>.wxapi.WXEntryActivity:
	 * the authorization code, to be exchanged for a token at the sign-in service.
	 */
	public static final String EXTRA_CODE = "wx_auth_code";

	public static class Req {
		public String scope;
	}
}
