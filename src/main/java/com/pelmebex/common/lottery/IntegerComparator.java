/*
 * Orders boxed Integer values ascending; if either argument isn't an Integer or is null, the
 * exception is printed and the pair compares as equal (0).
 */
package com.pelmebex.common.lottery;

import java.util.Comparator;

class IntegerComparator implements Comparator {
final PredictFragment owner;
	
	IntegerComparator(PredictFragment owner) {
		this.owner = owner;
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		int result = 0;
		try {
			
			int left = (Integer) lhs;
			int right = (Integer) rhs;

			
			if (left < right)
				result = -1;
			else if (left == right)
				result = 0;
			else 
				result = 1;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

}
