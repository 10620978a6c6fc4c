/*
 * A raw list preloaded with four escaped labels in a fixed order, keeping the TrendChartBuilder
 * that created it.
 */
package com.pelmebex.common.trend;

import java.util.ArrayList;

class DirectionList extends ArrayList
{
    final TrendChartBuilder owner;
    
    DirectionList(TrendChartBuilder owner) {
        super();
        this.owner = owner;
        this.add("\u4e1c");
        this.add("\u5357");
        this.add("\u897f");
        this.add("\u5317");
    }
}
