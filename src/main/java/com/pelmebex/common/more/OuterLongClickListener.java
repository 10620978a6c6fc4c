/*
 * Long-click handler for the page header that keeps its MoreFragment and only consumes the event
 * by returning true.
 */
package com.pelmebex.common.more;

import android.view.View;

class OuterLongClickListener implements View.OnLongClickListener {
	
	final MoreFragment outer;
	
	OuterLongClickListener(MoreFragment outer) {
		this.outer = outer;
	}

	@Override
	public boolean onLongClick(View v) {
		return true;
	}
}
