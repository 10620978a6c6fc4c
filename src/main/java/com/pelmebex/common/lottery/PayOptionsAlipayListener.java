/*
 * Alipay option of the donation PayDialog: starts payWithAlipay, which reads the form and sends
 * the request, then dismisses the dialog.
 */
package com.pelmebex.common.lottery;

import android.view.View;

import com.pelmebex.core.view.PayDialog;

class PayOptionsAlipayListener implements View.OnClickListener {
	final DonationInputFragment fragment;
	final PayDialog dialog;
	
	PayOptionsAlipayListener(DonationInputFragment fragment, PayDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		fragment.payWithAlipay();
		dialog.dismiss();
	}
}
