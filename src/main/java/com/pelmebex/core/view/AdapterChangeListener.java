package com.pelmebex.core.view;

/**
 * Callback that takes the old and the new adapter in one call.
 */
interface AdapterChangeListener
{

	public abstract void onAdapterChanged(android.support.v4.view.PagerAdapter oldAdapter, android.support.v4.view.PagerAdapter newAdapter);
}
