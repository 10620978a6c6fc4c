// Stand-in for the Alipay pay task (com.alipay.sdk.app.k): a billing stand-in with no payment service behind it. It answers
// unpaid, resultStatus 4000 (failed); only a test's own call to setPaid(true) makes it answer 9000 (paid).
package com.alipay.sdk.app;

import android.app.Activity;

public class k {
	private static volatile boolean paid;

	public k(Activity activity) {
	}

	/** For tests only: whether the next payments succeed. */
	public static void setPaid(boolean value) {
		paid = value;
	}

	/** Pays the order; the answer has the form resultStatus={..};memo={..};result={..}. */
	public String a(String orderInfo) {
		if (paid) {
			return "resultStatus={9000};memo={};result={" + orderInfo + "}";
		}
		return "resultStatus={4000};memo={no payment service};result={}";
	}
}
