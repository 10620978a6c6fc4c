package com.pelmebex.share;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether the SMS and Weibo channels are offered: only on a device that can send text messages.
 */
public class ShareAvailability {
	public static boolean isAvailable(Context context) {
		return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
	}
}
