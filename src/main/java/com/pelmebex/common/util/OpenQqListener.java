/*
 * Positive-button listener that launches the installed app for the package named in the code.
 */
package com.pelmebex.common.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.pelmebex.core.app.AppUtils;

final class OpenQqListener implements DialogInterface.OnClickListener {
	final Context context;
	
	OpenQqListener(Context context) {
		this.context = context;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		try {
			PackageManager manager = context.getPackageManager();
			
			// Null when that package isn't installed, so the start fails; any exception shows a
			// toast asking the user to open the app by hand.
			Intent i = manager.getLaunchIntentForPackage("com.tencent.mobileqq");
			context.startActivity(i);
		} catch (Exception e) {
			e.printStackTrace();
			AppUtils.showToast("无法打开QQ，请手动打开。", context);
		}
	}
}
