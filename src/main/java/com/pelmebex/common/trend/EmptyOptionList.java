/*
 * A raw list that starts empty, keeping the TrendChartBuilder that created it.
 */
package com.pelmebex.common.trend;

import java.util.ArrayList;

class EmptyOptionList extends ArrayList
{
    final TrendChartBuilder owner;
    
    EmptyOptionList(TrendChartBuilder owner) {
        super();
        this.owner = owner;
    }
}
