/*
 * A raw list preloaded with two escaped labels in a fixed order, keeping the TrendChartBuilder
 * that created it.
 */
package com.pelmebex.common.trend;

import java.util.ArrayList;

class OddEvenList extends ArrayList
{
    final TrendChartBuilder owner;
    
    OddEvenList(TrendChartBuilder owner) {
        super();
        this.owner = owner;
        this.add("\u5947");
        this.add("\u5076");
    }
}
