/*
 * A raw list preloaded with three labels, each an escaped character prefixed by the digit 0, 1 or
 * 2, keeping its TrendChartBuilder.
 */
package com.pelmebex.common.trend;

import java.util.ArrayList;

class RoadList extends ArrayList
{
    final TrendChartBuilder owner;
    
    RoadList(TrendChartBuilder owner) {
        super();
        this.owner = owner;
        this.add("0\u8def");
        this.add("1\u8def");
        this.add("2\u8def");
    }
}
