/*
 * A menu entry with no subtitle whose click builds an m from the view's context and calls f.
 */
package com.pelmebex.common.more;

import android.view.View;

import com.umeng.fb.m;

public class FeedbackItem extends MenuItem {

	public FeedbackItem(String title, int iconRes) {
		super(title, null, iconRes);
	}

	@Override
	public void onClick(View view) {
		new m(view.getContext()).f();
	}

}
