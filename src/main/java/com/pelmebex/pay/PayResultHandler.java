/*
 * Turns the result string of an Alipay payment, delivered by AlipayTask as message 1004, into a
 * toast and, when the payment succeeded or is still being confirmed, into an immediate
 * order-status poll. Any other message code is ignored.
 */
package com.pelmebex.pay;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.pelmebex.core.app.AppUtils;

class PayResultHandler extends Handler {

	private final PreSingleBuyFragment owner;

	PayResultHandler(PreSingleBuyFragment mainFrag) {
		super();
		this.owner = mainFrag;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1004:
			PayResult payResult = new PayResult((String) msg.obj);
			payResult.parse();
			String resultStatus = payResult.getResultStatus();
			// resultStatus 为“9000”代表支付成功
			if (TextUtils.equals(resultStatus, "9000")) {
				AppUtils.showToast("支付成功", owner.getActivity());
				owner.scheduleOrderQuery(0);
			} else {
				// “8000”代表支付结果确认中
				if (TextUtils.equals(resultStatus, "8000")) {
					AppUtils.showToast("支付结果确认中, 请稍后查询", owner.getActivity());
					owner.scheduleOrderQuery(0);
				} else {
					// “6001”代表已取消支付，其他值为支付失败
					if (TextUtils.equals(resultStatus, "6001")) {
						AppUtils.showToast("已取消支付", owner.getActivity());
					} else {
						// Cancellation and failure start no poll and finish nothing, so the screen
						// stays open for another channel to be tried.
						AppUtils.showToast("支付失败", owner.getActivity());
					}
				}
			}
			break;
		}
	}

}
