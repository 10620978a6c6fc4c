package com.pelmebex.social;

import android.content.Context;

import com.pelmebex.core.app.AppUtils;

/**
 * Whether the QQ and WeChat apps that sign-in goes through are on the device.
 */
public class SocialApps {
	public static boolean isQqInstalled(Context context) {
		return AppUtils.isPackageInstalled("com.tencent.mobileqq", context);
	}

	public static boolean isWeixinInstalled(Context context) {
		return AppUtils.isPackageInstalled("com.tencent.mm", context);
	}
}
