/*
 * Opens the ranking list for the category stored as a RankedList in the clicked view's tag, using
 * its sort key and the adapter's lottery key.
 */
package com.pelmebex.rank;

import android.view.View;

import com.pelmebex.rank.model.RankedList;

class RowClickListener implements View.OnClickListener {
    final RankAdapter owner;
    
    RowClickListener(RankAdapter owner) {
        this.owner = owner;
    }
    
    @Override
    public void onClick(final View v) {
        RankedList rankedListItem = (RankedList) v.getTag();
        // Untagged views and entries without a category do nothing.
        if ((rankedListItem != null) && (rankedListItem.entry != null)) {
            RankListFragment.start(v.getContext(), rankedListItem.entry.sortKey, owner.lotteryKey);
        }
    }
}
