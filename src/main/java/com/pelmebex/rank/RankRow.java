/*
 * Holds one list row: its view type and up to two categories.
 */
package com.pelmebex.rank;

import com.pelmebex.rank.model.RankedList;

class RankRow {
    public int viewType;
    public RankedList leftItem;
    public RankedList rightItem;
}
