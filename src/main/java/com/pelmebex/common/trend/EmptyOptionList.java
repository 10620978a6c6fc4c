package com.pelmebex.common.trend;

import java.util.ArrayList;

/**
 * Starts empty. The constructor adds no labels, so size is zero.
 */
class EmptyOptionList extends ArrayList
{
    final TrendChart3 owner;
    
    EmptyOptionList(TrendChart3 owner) {
        super();
        this.owner = owner;
    }
}
