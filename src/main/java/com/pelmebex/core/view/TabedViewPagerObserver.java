/*
 * Data-set observer that rebuilds the owner's tabs when the adapter data changes and when it is
 * invalidated.
 */
package com.pelmebex.core.view;

import android.database.DataSetObserver;

class TabedViewPagerObserver extends DataSetObserver
{

	final TabedViewPager owner;

	TabedViewPagerObserver(TabedViewPager viewpagertabview)
	{
		super();
		owner = viewpagertabview;
	}

	@Override
	public void onChanged()
	{
		owner.populateTabs();
	}

	@Override
	public void onInvalidated()
	{
		owner.populateTabs();
	}
}
