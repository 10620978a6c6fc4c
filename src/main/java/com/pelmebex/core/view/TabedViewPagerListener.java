/*
 * Page-change listener that forwards pager scroll, selection and scroll-state events to the
 * owner's optional pageChangeListener.
 */
package com.pelmebex.core.view;

import android.support.v4.view.ViewPager;

class TabedViewPagerListener
	implements ViewPager.OnPageChangeListener
{

	final TabedViewPager owner;

	TabedViewPagerListener(TabedViewPager viewpagertabview)
	{
		super();
		owner = viewpagertabview;
	}

	@Override
	public void onPageScrolled(int i, float f, int j)
	{
		if (owner.pageChangeListener != null)
		{
			owner.pageChangeListener.onPageScrolled(i, f, j);
		}
	}

	@Override
	public void onPageSelected(int i)
	{
		// The selected tab is updated before the listener is told, and is updated even when no
		// listener is set.
		owner.setCurrentSelectedTabIndex(i);
		if (owner.pageChangeListener != null)
		{
			owner.pageChangeListener.onPageSelected(i);
		}
	}

	@Override
	public void onPageScrollStateChanged(int i)
	{
		if (owner.pageChangeListener != null)
		{
			owner.pageChangeListener.onPageScrollStateChanged(i);
		}
	}
}
