/*
 * Orders ItemInfo entries by ascending position; positions 4 and 1 compare as 3, so 1 comes first.
 */
package com.pelmebex.core.view;

import java.util.Comparator;

final class NodeComparator implements Comparator {
	@Override
	public int compare(Object lhs, Object rhs) {
		return compareNodes((ItemInfo)lhs, (ItemInfo)rhs);
	}
	
	public int compareNodes(ItemInfo item1, ItemInfo item2) {
		return item1.position - item2.position;
	}
}
