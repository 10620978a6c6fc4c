package com.pelmebex.common.lottery;

import android.view.View;

import com.pelmebex.core.database.NumsStore;
import com.pelmebex.core.view.MessageDialog;

/**
 * Confirm handler for clearing an issue.
 */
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
        // Filters on issue only, so records of any lottery stored with this issue are removed.
        numberStore.deleteRecords(tableName, " issue = ? ", new String[]{str});
        this.dialog.dismiss();
        // Reload so rows and headers reflect the deletion.
        this.adapter.buildItems();
    }
}
