/*
 * Moves the owner's predictStatus from 1 to 2 when the dialog is dismissed; any other status is
 * left unchanged.
 */
package com.pelmebex.common.lottery;

import android.content.DialogInterface;

class PredictDismissListener implements DialogInterface.OnDismissListener {
final PredictFragment owner;
	
	PredictDismissListener(PredictFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onDismiss(DialogInterface dialog) {
		if (owner.predictStatus == 1) {
			owner.predictStatus = 2;
		}
	}
}
