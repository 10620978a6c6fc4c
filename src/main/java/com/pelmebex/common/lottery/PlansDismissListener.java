package com.pelmebex.common.lottery;

import android.content.DialogInterface;

/**
 * Calls onBackPressed on owner.getActivity() once the plans error dialog is dismissed.
 */
class PlansDismissListener implements DialogInterface.OnDismissListener {
final PlansFragment owner;
	
	PlansDismissListener(final PlansFragment owner) {
		this.owner = owner;
	}
	@Override
	public void onDismiss(DialogInterface dialog) {
		owner.getActivity().onBackPressed();
	}
}
