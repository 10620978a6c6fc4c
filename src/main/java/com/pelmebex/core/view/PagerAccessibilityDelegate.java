package com.pelmebex.core.view;

import android.os.Bundle;
import android.support.v4.view.AccessibilityDelegateCompat;
import android.support.v4.view.accessibility.AccessibilityEventCompat;
import android.support.v4.view.accessibility.AccessibilityNodeInfoCompat;
import android.support.v4.view.accessibility.AccessibilityRecordCompat;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

/**
 * Reports the pager's class name and whether it has multiple pages. The scroll-forward and
 * scroll-backward actions move it one page.
 */
class PagerAccessibilityDelegate extends AccessibilityDelegateCompat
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
		AccessibilityRecordCompat record = AccessibilityEventCompat.asRecord(accessibilityevent);
		record.setScrollable(hasMultiplePages());
		if (accessibilityevent.getEventType() == AccessibilityEvent.TYPE_VIEW_SCROLLED && owner.adapter != null)
		{
			record.setItemCount(owner.adapter.getCount());
			record.setFromIndex(owner.currentItem);
			record.setToIndex(owner.currentItem);
		}
	}

	@Override
	public void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat info)
	{
		super.onInitializeAccessibilityNodeInfo(view, info);
		info.setClassName(CustomViewPager.class.getName());
		info.setScrollable(hasMultiplePages());
		// Scrolling forward is offered only when the pager can scroll toward 1, and scrolling
		// backward only when it can scroll toward -1.
		if (owner.canScrollHorizontally(1))
		{
			info.addAction(AccessibilityNodeInfoCompat.ACTION_SCROLL_FORWARD);
		}
		if (owner.canScrollHorizontally(-1))
		{
			info.addAction(AccessibilityNodeInfoCompat.ACTION_SCROLL_BACKWARD);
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

		case AccessibilityNodeInfoCompat.ACTION_SCROLL_FORWARD:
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

		case AccessibilityNodeInfoCompat.ACTION_SCROLL_BACKWARD:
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
