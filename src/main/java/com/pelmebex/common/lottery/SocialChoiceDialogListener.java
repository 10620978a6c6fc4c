/*
 * Stores the picked social host string directly in the socialHost field of the OnlineSettings
 * singleton. It then dismisses the dialog and rebuilds the info view so its label and preselected
 * index show the new value.
 */
package com.pelmebex.common.lottery;

import android.content.DialogInterface;

import com.pelmebex.core.api.OnlineSettings;

class SocialChoiceDialogListener implements DialogInterface.OnClickListener {

	SocialChoiceDialogListener(SocialChoiceClickListener socialChoiceClickListener) {
		this.clickListener = socialChoiceClickListener;
	}

	final SocialChoiceClickListener clickListener;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which is the position in the same array the dialog displayed.
		OnlineSettings.getInstance().socialHost = clickListener.social[which];
		dialog.dismiss();

		clickListener.owner.populateInfo(clickListener.v);
	}
}
