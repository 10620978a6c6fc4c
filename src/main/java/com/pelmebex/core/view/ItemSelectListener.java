/*
 * Callback receiving the index of the row selected in a ListDialog.
 */
package com.pelmebex.core.view;

public interface ItemSelectListener {
	public void onItemSelected(int pos);
}
