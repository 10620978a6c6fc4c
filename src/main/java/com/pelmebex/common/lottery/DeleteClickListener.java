/*
 * Delete-button handler for one number row. It removes the row's stored record, matched by issue,
 * numbers and creation time, and then reloads the adapter.
 */
package com.pelmebex.common.lottery;

import android.view.View;

import com.pelmebex.core.database.NumsStore;

class DeleteClickListener implements View.OnClickListener {

    final NumsAdapter adapter;
    final int position;

    DeleteClickListener(NumsAdapter numsAdapter, int position) {
        this.adapter = numsAdapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // The position was captured when the row was bound, and buildItems may have replaced
        // records with a shorter array since then, so the index is checked first.
        if (this.adapter.records != null && this.position < this.adapter.records.length) {
            this.adapter.store.deleteRecords(NumsStore.getTableName(), " issue=? and  nums=? and createtime=?", new String[]{this.adapter.records[this.position].issue, this.adapter.records[this.position].numbers, this.adapter.records[this.position].createTime});
            this.adapter.buildItems();
        }
    }
}
