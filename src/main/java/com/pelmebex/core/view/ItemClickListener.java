/*
 * Reports a ListDialog row's Integer tag to the dialog's item listener as the selected index.
 */
package com.pelmebex.core.view;

import android.view.View;

class ItemClickListener implements View.OnClickListener {	
	final ListDialog dialog;
	
	ItemClickListener(ListDialog listDialog) {
		dialog = listDialog;
	}

	@Override
	public void onClick(View view) {		
		// A missing or non-Integer tag throws; the exception is caught and printed.
		try {
			int pos = (Integer)view.getTag();
			
			if (null != dialog.itemListener && pos >= 0) {
				dialog.itemListener.onItemSelected(pos);
			}
		} catch (Exception ignore) {
			ignore.printStackTrace();
		}
	}
}
