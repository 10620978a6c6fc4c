package com.pelmebex.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A CustomViewPager whose swiping can be turned off: with swipeEnabled false, pages change only
 * through setCurrentItem.
 */
public class SwipeableViewPager extends CustomViewPager {
	public boolean swipeEnabled = true;

	public SwipeableViewPager(Context context) {
		super(context);
	}

	public SwipeableViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return swipeEnabled && super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return swipeEnabled && super.onTouchEvent(ev);
	}
}
