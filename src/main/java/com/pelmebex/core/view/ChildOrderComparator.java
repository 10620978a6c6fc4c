/*
 * Orders pager child views by their TabLayoutParams: non-decor views come before decor views, and
 * views of the same kind sort by ascending position.
 */
package com.pelmebex.core.view;

import android.view.View;

import java.util.Comparator;

class ChildOrderComparator implements Comparator {	
	public int compareLayoutOrder(View view1, View view2) {
		TabLayoutParams tabLayoutParams1 = (TabLayoutParams)view1
				.getLayoutParams();
		TabLayoutParams tabLayoutParams2 = (TabLayoutParams)view2
				.getLayoutParams();
		// Both children must carry TabLayoutParams or the casts throw. Positions 2 and 5 give -3,
		// which puts position 2 first.
		if (tabLayoutParams1.isDecor != tabLayoutParams2.isDecor)
			return tabLayoutParams1.isDecor ? 1 : -1;
		else
			return tabLayoutParams1.position - tabLayoutParams2.position;
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		return compareLayoutOrder((View) lhs, (View) rhs);
	}
}
