/*
 * A menu entry that, on click, opens its target TabItem through TabbedActivity.startItem using the
 * clicked view's context.
 */
package com.pelmebex.common.more;

import android.view.View;

import mango.common.tabs.TabItem;
import mango.common.tabs.TabbedActivity;

public class PageLinkItem extends MenuItem {

	private TabItem target;

	public PageLinkItem(String title, String subtitle, int iconRes, TabItem target) {
		super(title, subtitle, iconRes);
		this.target = target;
	}

	@Override
	public void onClick(View view) {
		TabbedActivity.startItem(view.getContext(), target);
	}

}
