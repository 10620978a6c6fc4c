/*
 * A raw list preloaded with two escaped labels in a fixed order, keeping the TrendChartBuilder
 * that created it.
 */
package com.pelmebex.common.trend;

import java.util.ArrayList;

class BigSmallList extends ArrayList
{
    final TrendChartBuilder owner;
    
    BigSmallList(TrendChartBuilder owner) {
        super();
        this.owner = owner;
        this.add("\u5c0f");
        this.add("\u5927");
    }
}
