/*
 * Callback interface receiving both the previous and the new pager adapter.
 */
package com.pelmebex.core.view;

import android.support.v4.view.PagerAdapter;

interface AdapterChangeListener
{

	public abstract void onAdapterChanged(PagerAdapter oldAdapter, PagerAdapter newAdapter);
}
