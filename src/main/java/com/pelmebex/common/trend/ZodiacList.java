/*
 * A raw list preloaded with twelve escaped labels, keeping the TrendChartBuilder that created it.
 */
package com.pelmebex.common.trend;

import java.util.ArrayList;

class ZodiacList extends ArrayList
{
    final TrendChartBuilder owner;
    
    ZodiacList(TrendChartBuilder owner) {
        super();
        this.owner = owner;
        // The labels take indices 0 to 11 in the order of these add calls.
        this.add("\u9f20");
        this.add("\u725b");
        this.add("\u864e");
        this.add("\u5154");
        this.add("\u9f99");
        this.add("\u86c7");
        this.add("\u9a6c");
        this.add("\u7f8a");
        this.add("\u7334");
        this.add("\u9e21");
        this.add("\u72d7");
        this.add("\u732a");
    }
}
