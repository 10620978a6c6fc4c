/*
 * Handles the not-enough-coins dialog: the positive button opens the recharge screen for result
 * 2001, after which the fragment's forwardActivityResult requests the preview again, and any
 * button closes the dialog.
 */
package com.pelmebex.pay;

import android.content.DialogInterface;

import com.pelmebex.common.lottery.RechargeFragment;
import com.pelmebex.core.view.ConfirmDialog;

import mango.common.tabs.TabbedActivity;

class CaibiLackListener implements DialogInterface.OnClickListener {

	private final PreSingleBuyFragment owner;
	private final ConfirmDialog dialog;

	CaibiLackListener(PreSingleBuyFragment owner, ConfirmDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface p1, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE) {
			TabbedActivity.startTabForResult(owner.getActivity(), 2001, RechargeFragment.class, null);
		}
		dialog.dismiss();
	}

}
