/*
 * Calls the host activity's onBackPressed when the load-error dialog is dismissed, so a failed
 * load leaves through normal back handling.
 */
package com.pelmebex.pay;

import android.content.DialogInterface;

class ErrorDismissListener implements DialogInterface.OnDismissListener {

	private final PreSingleBuyFragment owner;

	ErrorDismissListener(PreSingleBuyFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onDismiss(DialogInterface p1) {
		owner.getActivity().onBackPressed();
	}

}
