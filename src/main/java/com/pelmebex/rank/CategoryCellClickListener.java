/*
 * Click handler for one score-table cell that asks the history fragment to request the prediction
 * details for that cell's issue and category key.
 */
package com.pelmebex.rank;

import android.view.View;

class CategoryCellClickListener implements View.OnClickListener {
    final PredictionHistoryFragment owner;
    final String issue;
    final String number;
    
    CategoryCellClickListener(PredictionHistoryFragment owner, String issue, String number) {
        this.owner = owner;
        this.issue = issue;
        this.number = number;
    }
    
    @Override
    public void onClick(View v) {
        owner.requestOrder(issue, number);
    }
}
