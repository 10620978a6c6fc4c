package com.pelmebex.core.view;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

/**
 * Reports the pager's class name and whether it has multiple pages. Actions 4096 and 8192 move it
 * one page.
 */
class PagerAccessibilityDelegate extends android.support.v4.view.AccessibilityDelegateCompat
{

	final CustomViewPager owner;

	PagerAccessibilityDelegate(CustomViewPager viewpager)
	{
		super();
		owner = viewpager;
	}

	@Override
	public void onInitializeAccessibilityEvent(View view, AccessibilityEvent accessibilityevent)
	{
		super.onInitializeAccessibilityEvent(view, accessibilityevent);
		accessibilityevent.setClassName(CustomViewPager.class.getName());
		android.support.v4.view.accessibility.AccessibilityRecordCompat record = android.support.v4.view.accessibility.AccessibilityEventCompat.asRecord(accessibilityevent);
		record.setScrollable(hasMultiplePages());
		if (accessibilityevent.getEventType() == 4096 && owner.adapter != null)
		{
			record.setItemCount(owner.adapter.getCount());
			record.setFromIndex(owner.currentItem);
			record.setToIndex(owner.currentItem);
		}
	}

	@Override
	public void onInitializeAccessibilityNodeInfo(View view, android.support.v4.view.accessibility.AccessibilityNodeInfoCompat info)
	{
		super.onInitializeAccessibilityNodeInfo(view, info);
		info.setClassName(CustomViewPager.class.getName());
		info.setScrollable(hasMultiplePages());
		// 4096 is offered only when the pager can scroll toward 1, and 8192 only when it can
		// scroll toward -1.
		if (owner.canScrollHorizontally(1))
		{
			info.addAction(4096);
		}
		if (owner.canScrollHorizontally(-1))
		{
			info.addAction(8192);
		}
	}

	@Override
	public boolean performAccessibilityAction(View view, int i, Bundle bundle)
	{
		// The base delegate gets the action first. Only actions it did not handle reach the
		// switch.
		if (super.performAccessibilityAction(view, i, bundle))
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
		// True only when an adapter is set and its getCount() is greater than 1.
		return owner.adapter != null && owner.adapter.getCount() > 1;
	}
}
