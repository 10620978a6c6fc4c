/*
 * Stores the picked server string directly in the userHost field of the OnlineSettings singleton.
 * It then dismisses the dialog and rebuilds the info view so the user label shows the new value.
 */
package com.pelmebex.common.lottery;

import android.content.DialogInterface;

import com.pelmebex.core.api.OnlineSettings;

class UserChoiceDialogListener implements DialogInterface.OnClickListener {

	UserChoiceDialogListener(UserChoiceClickListener userChoiceClickListener) {
		this.clickListener = userChoiceClickListener;
	}

	final UserChoiceClickListener clickListener;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		OnlineSettings.getInstance().userHost = clickListener.servers[which];
		dialog.dismiss();

		// Rebuilding also creates fresh click listeners with recomputed preselected indices.
		clickListener.owner.populateInfo(clickListener.v);
	}
}
