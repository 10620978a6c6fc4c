/*
 * Handles a pick in the API host dialog. The chosen string from the click listener's array goes to
 * both saveHost and setHost on ApiHosts. The dialog is then dismissed and the info view rebuilt.
 */
package com.pelmebex.common.lottery;

import android.content.DialogInterface;

import com.pelmebex.core.api.ApiHosts;

class HostChoiceDialogListener implements DialogInterface.OnClickListener {

	HostChoiceDialogListener(HostChoiceClickListener hostChoiceClickListener) {
		this.clickListener = hostChoiceClickListener;
	}

	final HostChoiceClickListener clickListener;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		final String newHost = clickListener.p[which];
		ApiHosts.getInstance().saveHost(newHost);
		ApiHosts.getInstance().setHost(newHost);

		// Picking a single-choice item does not close an AlertDialog by itself.
		dialog.dismiss();

		// Rebuilding recreates the click listeners, whose preselected indices are fixed when they
		// are constructed.
		clickListener.owner.populateInfo(clickListener.v);
	}
}
