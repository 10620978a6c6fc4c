/*
 * Data-set observer that calls the owner's dataSetChanged both when the adapter data changes and
 * when it is invalidated.
 */
package com.pelmebex.core.view;

import android.database.DataSetObserver;

class ViewPagerObserver extends DataSetObserver
{

	final CustomViewPager owner;

	ViewPagerObserver(CustomViewPager viewpager)
	{
		super();
		owner = viewpager;
	}

	@Override
	public void onChanged()
	{
		owner.dataSetChanged();
	}

	@Override
	public void onInvalidated()
	{
		owner.dataSetChanged();
	}
}
