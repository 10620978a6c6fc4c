/*
 * Handles the coin-payment confirmation dialog: the positive button sends a rankPay request with
 * code 1006 and the fragment's params, whose reply the fragment's onSuccess finishes on, and any
 * button dismisses the dialog.
 */
package com.pelmebex.pay;

import android.content.DialogInterface;

import com.pelmebex.core.api.PredictionApi;
import com.pelmebex.core.view.ConfirmDialog;

class CaibiConfirmListener implements DialogInterface.OnClickListener {

	private final PreSingleBuyFragment owner;
	private final ConfirmDialog dialog;

	CaibiConfirmListener(PreSingleBuyFragment owner, ConfirmDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface p1, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE) {
			PredictionApi.getInstance().rankPay(1006, this.owner, this.owner.params);
		}
		dialog.dismiss();
	}

}
