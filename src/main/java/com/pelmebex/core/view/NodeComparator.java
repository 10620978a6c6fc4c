package com.pelmebex.core.view;

import java.util.Comparator;

/**
 * Orders ItemInfo entries by ascending position. Both arguments must be ItemInfo.
 */
final class NodeComparator implements Comparator {
	@Override
	public int compare(Object obj1, Object obj2) {
		return compareNodes((ItemInfo)obj1, (ItemInfo)obj2);
	}
	
	public int compareNodes(ItemInfo item1, ItemInfo item2) {
		return item1.position - item2.position;
	}
}
