/*
 * Opens a single-choice dialog over the social host options that InfoFragment.populateInfo built,
 * with the index computed there preselected. SocialChoiceDialogListener reads social, owner and v
 * back from this object when an entry is picked.
 */
package com.pelmebex.common.lottery;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

class SocialChoiceClickListener implements View.OnClickListener {
	SocialChoiceClickListener(InfoFragment thiz, Context context, String[] social, int selectedSociable, View v) {
		this.owner = thiz;
		this.context = context;
		this.social = social;
		this.selectedEntry = selectedSociable;
		this.v = v;
	}

	final InfoFragment owner;
	final Context context;
	final String[] social;
	final int selectedEntry;
	/**
	 * Root view to rebuild after a choice. The onClick parameter of the same name is the clicked
	 * view, a different value.
	 */
	final View v;

	@Override
	public void onClick(View v) {
		new AlertDialog.Builder(context).setSingleChoiceItems(social, selectedEntry, new SocialChoiceDialogListener(this)).show();
	}
}
