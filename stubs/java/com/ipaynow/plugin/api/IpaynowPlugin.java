// Stand-in for the ipaynow pay plugin (com.ipaynow.plugin.api.IpaynowPlugin): a billing stand-in with no payment service
// behind it. pay starts PayActivity for result with request code 0; its answer reaches the caller's onActivityResult with
// the extras respCode, errorCode, respMsg: unpaid ("01") unless a test's own call to setPaid(true) made it paid ("00").
package com.ipaynow.plugin.api;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

public class IpaynowPlugin {
	static volatile boolean paid;

	/** For tests only: whether the next payments succeed. */
	public static void setPaid(boolean value) {
		paid = value;
	}

	/** The loading indicator shown while paying; the stand-in shows none. */
	public static void setPayLoading(Dialog loading) {
	}

	public static void pay(Activity activity, String tn) {
		Intent intent = new Intent(activity, PayActivity.class);
		intent.putExtra("tn", tn);
		activity.startActivityForResult(intent, 0);
	}
}
