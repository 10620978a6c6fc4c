package com.pelmebex.core.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class TabLayoutParams extends ViewGroup.LayoutParams {
	public TabLayoutParams() {
		// Both dimensions are -1, which is ViewGroup.LayoutParams.MATCH_PARENT.
		super(-1, -1);
		weight = 0.0F;
	}

	public TabLayoutParams(Context context, AttributeSet attributeset) {
		super(context, attributeset);
		weight = 0.0F;
		TypedArray typedarray = context.obtainStyledAttributes(attributeset, CustomViewPager.LAYOUT_ATTRS);
		// Gravity comes from index 0 of CustomViewPager.LAYOUT_ATTRS and defaults to 48 when the
		// attribute is absent.
		gravity = typedarray.getInteger(0, 48);
		typedarray.recycle();
	}

	float weight;
	public int gravity;
	public boolean isDecor;
	boolean needsMeasure;
	int position;
	int childIndex;
}
