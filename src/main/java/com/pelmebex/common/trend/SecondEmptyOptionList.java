/*
 * A raw list that starts empty, keeping the TrendChartBuilder that created it.
 */
package com.pelmebex.common.trend;

import java.util.ArrayList;

class SecondEmptyOptionList extends ArrayList
{
    final TrendChartBuilder owner;
    
    SecondEmptyOptionList(TrendChartBuilder owner) {
        super();
        this.owner = owner;
    }
}
