/*
 * Orders Integer elements ascending for Collections.sort. If an argument is not an Integer, the
 * cast exception is printed and the pair compares as equal.
 */
package com.pelmebex.common.util;

import java.util.Comparator;

final class IntegerComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        int result = 0;
        try {
        	int lhs = (Integer) o1;
            int rhs = (Integer) o2;
            if(lhs < rhs) {
                result = -1;
            } else if(lhs != rhs) {
                result = 1;
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
        
        return result;
    }
}
