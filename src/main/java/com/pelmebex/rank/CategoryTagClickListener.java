/*
 * Click handler tied to a RankAdapter that reads the clicked view's tag as a RankedList.
 */
package com.pelmebex.rank;

import android.view.View;

import com.pelmebex.rank.model.RankedList;

class CategoryTagClickListener implements View.OnClickListener {
    final RankAdapter owner;

    CategoryTagClickListener(RankAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The tag must be a RankedList or null, or the cast throws.
        RankedList item = (RankedList) v.getTag();
    }

}
