package com.pelmebex.common.trend;

import java.util.ArrayList;

/**
 * Starts empty. The constructor adds no labels, so size is zero.
 */
class SecondEmptyOptionList extends ArrayList
{
    final TrendChart3 owner;
    
    SecondEmptyOptionList(TrendChart3 owner) {
        super();
        this.owner = owner;
    }
}
