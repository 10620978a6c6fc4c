/*
 * Row marker for the adapter's banner slot, view type 1.
 */
package com.pelmebex.rank;

class BannerRow extends RankRow {
    final RankAdapter owner;
    
    BannerRow(RankAdapter owner) {
        this.owner = owner;
        viewType = 1;
    }
}
