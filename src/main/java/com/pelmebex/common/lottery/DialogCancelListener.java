/*
 * Cancel-button handler for the clear-issue dialog; it only dismisses the dialog, so the stored
 * records stay untouched.
 */
package com.pelmebex.common.lottery;

import android.view.View;

import com.pelmebex.core.view.MessageDialog;

class DialogCancelListener implements View.OnClickListener {

    final NumsAdapter adapter;
    final MessageDialog dialog;

    DialogCancelListener(NumsAdapter numsAdapter, MessageDialog messageDialog) {
        this.adapter = numsAdapter;
        this.dialog = messageDialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
