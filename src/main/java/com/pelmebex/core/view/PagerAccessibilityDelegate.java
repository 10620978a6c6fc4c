package com.pelmebex.core.view;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

/**
 * Reports the pager's class name and whether it has multiple pages. Actions 4096 and 8192 move it
 * one page.
 */
class PagerAccessibilityDelegate extends android.support.v4.view.a_2
{

	final CustomViewPager owner;

	PagerAccessibilityDelegate(CustomViewPager viewpager)
	{
		super();
		owner = viewpager;
	}

	@Override
	public void d(View view, AccessibilityEvent accessibilityevent)
	{
		super.d(view, accessibilityevent);
		accessibilityevent.setClassName(CustomViewPager.class.getName());
		android.support.v4.view.a.z record = android.support.v4.view.a.z.a();
		record.a(hasMultiplePages());
		if (accessibilityevent.getEventType() == 4096 && owner.adapter != null)
		{
			record.a(owner.adapter.b());
			record.b(owner.currentItem);
			record.c(owner.currentItem);
		}
	}

	@Override
	public void a(View view, android.support.v4.view.a.a_2 info)
	{
		super.a(view, info);
		info.a(CustomViewPager.class.getName());
		info.a(hasMultiplePages());
		// 4096 is offered only when the pager can scroll toward 1, and 8192 only when it can
		// scroll toward -1.
		if (owner.canScrollHorizontally(1))
		{
			info.a(4096);
		}
		if (owner.canScrollHorizontally(-1))
		{
			info.a(8192);
		}
	}

	@Override
	public boolean a(View view, int i, Bundle bundle)
	{
		// The base delegate gets the action first. Only actions it did not handle reach the
		// switch.
		if (super.a(view, i, bundle))
		{
			return true;
		}
		switch (i)
		{
		default:
			return false;

		case 4096:
			// Moves exactly one page, and only when the pager can still scroll that way. Otherwise
			// it returns false.
			if (owner.canScrollHorizontally(1))
			{
				owner.setCurrentItem(owner.currentItem + 1);
				return true;
			} else
			{
				return false;
			}

		case 8192:
			if (owner.canScrollHorizontally(-1))
			{
				owner.setCurrentItem(owner.currentItem - 1);
				return true;
			} else
			{
				return false;
			}
		}
	}

	private boolean hasMultiplePages()
	{
		// True only when an adapter is set and its b() is greater than 1.
		return owner.adapter != null && owner.adapter.b() > 1;
	}
}
