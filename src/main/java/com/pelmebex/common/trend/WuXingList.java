/*
 * A raw list preloaded with five escaped labels in a fixed order, keeping the TrendChartBuilder
 * that created it.
 */
package com.pelmebex.common.trend;

import java.util.ArrayList;

class WuXingList extends ArrayList
{
    final TrendChartBuilder owner;
    
    WuXingList(TrendChartBuilder owner) {
        super();
        this.owner = owner;
        this.add("\u91d1");
        this.add("\u6728");
        this.add("\u6c34");
        this.add("\u706b");
        this.add("\u571f");
    }
}
