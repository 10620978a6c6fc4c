/*
 * Long-press handler on a number row. It copies the row's prepared text to the clipboard and shows
 * a toast only when the copy succeeds.
 */
package com.pelmebex.common.lottery;

import android.view.View;
import android.widget.Toast;

import com.pelmebex.core.app.AppUtils;

class NumsLongClickListener implements View.OnLongClickListener {

    final NumsAdapter adapter;
    final String content;

    NumsLongClickListener(NumsAdapter numsAdapter, String str) {
        this.adapter = numsAdapter;
        this.content = str;
    }

    @Override // android.view.View.OnLongClickListener
    public boolean onLongClick(View view) {
        if (this.content != null && AppUtils.copyToClipboard(this.content, this.adapter.host.getContext())) {
            Toast.makeText(this.adapter.host.getContext(), "已成功复制选号", Toast.LENGTH_SHORT).show();
        }
        // Returning false leaves the long click unconsumed.
        return false;
    }
}
