/*
 * Confirm-button handler for the clear-issue dialog. It deletes every stored record of one issue
 * for the current lottery from the numbers table, closes the dialog, then reloads the adapter so
 * that headers and rows reflect the deletion.
 */
package com.pelmebex.common.lottery;

import android.view.View;

import com.pelmebex.core.database.NumsStore;
import com.pelmebex.core.view.MessageDialog;

class ClearConfirmListener implements View.OnClickListener {

    final NumsAdapter adapter;
    final String issue;
    final MessageDialog dialog;

    ClearConfirmListener(NumsAdapter numsAdapter, String str, MessageDialog messageDialog) {
        this.adapter = numsAdapter;
        this.issue = str;
        this.dialog = messageDialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        NumsStore numberStore = this.adapter.store;
        String tableName = NumsStore.getTableName();
        String str = this.issue;
        // Only this lottery's records of the issue are removed; the list shows one lottery.
        numberStore.deleteRecords(tableName, " issue = ? and lotterykey = ? ", new String[]{str, this.adapter.host.trendInfo.name});
        this.dialog.dismiss();
        // Reloading rebuilds the records and section arrays together, which keeps header positions
        // consistent with the rows.
        this.adapter.buildItems();
    }
}
