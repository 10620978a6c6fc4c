/*
 * A raw list preloaded with two escaped labels in a fixed order, keeping the TrendChartBuilder
 * that created it.
 */
package com.pelmebex.common.trend;

import java.util.ArrayList;

class PrimeCompositeList extends ArrayList
{
    final TrendChartBuilder owner;
    
    PrimeCompositeList(TrendChartBuilder owner) {
        super();
        this.owner = owner;
        this.add("\u8d28");
        this.add("\u5408");
    }
}
