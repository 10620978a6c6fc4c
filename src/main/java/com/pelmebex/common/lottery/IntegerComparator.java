package com.pelmebex.common.lottery;

import java.util.Comparator;

/**
 * Orders Integers ascending. A null or non-Integer argument is logged and compared as equal,
 * returning 0.
 */
class IntegerComparator implements Comparator {
final PredictFragment owner;
	
	IntegerComparator(PredictFragment owner) {
		this.owner = owner;
	}

	@Override
	public int compare(Object obj1, Object obj2) {
		int result = 0;
		try {
			
			int int1 = ((Integer) (obj1)).intValue();
			int int2 = ((Integer) (obj2)).intValue();

			
			if (int1 < int2)
				result = -1;
			else if (int1 == int2)
				result = 0;
			else 
				result = 1;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

}
