/*
 * A raw list preloaded with four escaped labels in a fixed order, keeping the TrendChartBuilder
 * that created it.
 */
package com.pelmebex.common.trend;

import java.util.ArrayList;

class SeasonList extends ArrayList
{
    final TrendChartBuilder owner;
    
    SeasonList(TrendChartBuilder owner) {
        super();
        this.owner = owner;
        this.add("\u6625");
        this.add("\u590f");
        this.add("\u79cb");
        this.add("\u51ac");
    }
}
