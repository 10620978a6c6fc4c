/*
 * Opens a single-choice dialog over the user server options that InfoFragment.populateInfo built,
 * with the index computed there preselected. UserChoiceDialogListener reads servers, owner and v
 * back from this object when an entry is picked.
 */
package com.pelmebex.common.lottery;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

class UserChoiceClickListener implements View.OnClickListener {
	UserChoiceClickListener(InfoFragment thiz, Context context, String[] servers, int selectedEntry2, View v) {
		this.owner = thiz;
		this.context = context;
		this.servers = servers;
		this.selectedEntry = selectedEntry2;
		this.v = v;
	}

	final InfoFragment owner;
	final Context context;
	final String[] servers;
	final int selectedEntry;
	/**
	 * Root view to rebuild after a choice. The onClick parameter of the same name is the clicked
	 * view, a different value.
	 */
	final View v;

	@Override
	public void onClick(View v) {
		new AlertDialog.Builder(context).setSingleChoiceItems(servers, selectedEntry, new UserChoiceDialogListener(this)).show();
	}
}
