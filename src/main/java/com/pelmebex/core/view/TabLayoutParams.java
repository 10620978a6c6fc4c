/*
 * Layout parameters for pager children. They fill the parent by default, take their gravity from
 * XML, and hold per-child bookkeeping: decor flag, position, child index and a measure flag.
 */
package com.pelmebex.core.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;

public class TabLayoutParams extends ViewGroup.LayoutParams {
	public TabLayoutParams() {
		super(MATCH_PARENT, MATCH_PARENT);
		weight = 0.0F;
	}

	public TabLayoutParams(Context context, AttributeSet attributeset) {
		super(context, attributeset);
		weight = 0.0F;
		TypedArray typedarray = context.obtainStyledAttributes(attributeset, CustomViewPager.LAYOUT_ATTRS);
		// Gravity comes from index 0 of CustomViewPager.LAYOUT_ATTRS and defaults to Gravity.TOP when
		// the attribute is absent.
		gravity = typedarray.getInteger(0, Gravity.TOP);
		typedarray.recycle();
	}

	float weight;
	public int gravity;
	/**
	 * Decor children sort after ordinary children in ChildOrderComparator.
	 */
	public boolean isDecor;
	boolean needsMeasure;
	int position;
	int childIndex;
}
