/*
 * A raw list preloaded with two escaped labels in a fixed order, keeping the TrendChartBuilder
 * that created it.
 */
package com.pelmebex.common.trend;

import java.util.ArrayList;

class HotColdList extends ArrayList
{
    final TrendChartBuilder owner;
    
    HotColdList(TrendChartBuilder owner) {
        super();
        this.owner = owner;
        this.add("\u51b7");
        this.add("\u70ed");
    }
}
