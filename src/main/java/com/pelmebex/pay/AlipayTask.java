/*
 * Runs one Alipay payment off the main thread for PreSingleBuyFragment, which starts it on a new
 * Thread, and hands the result string back to the fragment's handler as message 1004.
 */
package com.pelmebex.pay;

import android.os.Message;

import com.alipay.sdk.app.k;

class AlipayTask implements Runnable {

	private final PreSingleBuyFragment owner;
	private final String payData;

	AlipayTask(PreSingleBuyFragment owner, String payData) {
		this.owner = owner;
		this.payData = payData;
	}

	@Override
	public void run() {
		// 构造支付对象
		k alipayPlugin = new k(owner.getActivity());
		// 调用支付接口
		String result = alipayPlugin.a(payData);

		// 交给主线程处理交易结果
		Message message = new Message();
		message.what = 1004;
		message.obj = result;
		owner.handler.sendMessage(message);
	}

}
