/*
 * Opens a single-choice dialog over the API host options that InfoFragment.populateInfo built,
 * with the index computed there preselected. HostChoiceDialogListener reads p, owner and v back
 * from this object when an entry is picked.
 */
package com.pelmebex.common.lottery;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

class HostChoiceClickListener implements View.OnClickListener {

	HostChoiceClickListener(InfoFragment infoFragment, Context context, String[] pp, int selectedEntry2, View v) {
		this.owner = infoFragment;
		this.context = context;
		this.p = pp;
		this.selectedEntry = selectedEntry2;
		this.v = v;
	}

	final InfoFragment owner;
	final Context context;
	final String[] p;
	final int selectedEntry;
	/**
	 * Root view of the info layout, kept so it can be rebuilt after a choice. The view parameter
	 * of onClick has the same name but is the clicked view, a different value.
	 */
	final View v;

	@Override
	public void onClick(View v) {
		new AlertDialog.Builder(context).setSingleChoiceItems(p, selectedEntry, new HostChoiceDialogListener(this)).show();
	}
}
