/*
 * Callback interface that reports a changed integer amount to a listener.
 */
package com.pelmebex.core.view;

public interface AmountListener {
	public void onAmountChanged(int val);
}
