/*
 * Callback contract that hands over a CircleTextButton together with an int position.
 */
package com.pelmebex.core.view;

public interface OnCircleSelectedListener {
	public void onSelected(CircleTextButton item, int position);
}
