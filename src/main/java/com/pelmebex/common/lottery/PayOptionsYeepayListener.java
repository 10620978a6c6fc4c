/*
 * Bank card option of the donation PayDialog: starts payWithYeepay, which reads the form and sends
 * the request, then dismisses the dialog.
 */
package com.pelmebex.common.lottery;

import android.view.View;

import com.pelmebex.core.view.PayDialog;

class PayOptionsYeepayListener implements View.OnClickListener {
	final DonationInputFragment fragment;
	final PayDialog dialog;
	
	PayOptionsYeepayListener(DonationInputFragment fragment, PayDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		fragment.payWithYeepay();
		dialog.dismiss();
	}
}
