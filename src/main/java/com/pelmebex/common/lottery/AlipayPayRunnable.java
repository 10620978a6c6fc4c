/*
 * Runs on the thread that DonationInputFragment.onSuccess starts. It hands payUrl to a k built on
 * the fragment's activity, then posts the string that a returns to the fragment's handler as
 * message 1.
 */
package com.pelmebex.common.lottery;

import android.os.Message;

import com.alipay.sdk.app.k;

class AlipayPayRunnable implements Runnable {
	final DonationInputFragment fragment;
	final String payUrl;
	
	AlipayPayRunnable(DonationInputFragment fragment, String payUrl) {
		this.fragment = fragment;
		this.payUrl = payUrl;
	}
	
	@Override
	public void run() {
		k payer = new k(fragment.getActivity());
		String data = payer.a(payUrl);
		Message message = new Message();
		message.what = 1;
		message.obj = data;
		fragment.handler.sendMessage(message);
	}
}
