/*
 * Data-set observer that reloads the tab titles from the swicher's viewPager whenever the adapter
 * data changes or is invalidated.
 */
package com.pelmebex.core.view;

import android.database.DataSetObserver;

class TabSwicherObserver extends DataSetObserver
{

	final TabSwicher swicher;

	TabSwicherObserver(TabSwicher viewpagertabs)
	{
		super();
		swicher = viewpagertabs;
	}

	@Override
	public void onChanged()
	{
		swicher.loadTitlesFromAdapter(swicher.viewPager);
	}

	@Override
	public void onInvalidated()
	{
		swicher.loadTitlesFromAdapter(swicher.viewPager);
	}

}
