// Stand-in for the WeChat SDK (com.tencent.mm.sdk.openapi.WXAPIFactory): the stand-in counts as installed; a sign-in request is
// answered the way WeChat answers, by starting the app's <package>.wxapi.WXEntryActivity, here with a new code in the
// extra SendAuth.EXTRA_CODE. No WeChat app or service is involved.
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelmsg.SendAuth;

import java.util.UUID;

public class WXAPIFactory {

	public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
		return new IWXAPI() {
			private String registered;

			@Override
			public boolean isWXAppInstalled() {
				return true;
			}

			@Override
			public boolean registerApp(String id) {
				registered = id;
				return true;
			}

			@Override
			public boolean sendReq(SendAuth.Req req) {
				if (registered == null) {
					return false;
				}
				String pkg = context.getPackageName();
				Intent intent = new Intent();
				intent.setComponent(new ComponentName(pkg, pkg + ".wxapi.WXEntryActivity"));
				intent.putExtra(SendAuth.EXTRA_CODE, UUID.randomUUID().toString().replace("-", ""));
				if (!(context instanceof Activity)) {
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				}
				context.startActivity(intent);
				return true;
			}
		};
	}
}
