/*
 * Long-press handler on a sticky issue header that opens the adapter's confirmation dialog for
 * clearing that issue's numbers.
 */
package com.pelmebex.common.lottery;

import android.view.View;

class HeaderLongClickListener implements View.OnLongClickListener {

    final NumsAdapter adapter;
    final String issue;

    HeaderLongClickListener(NumsAdapter numsAdapter, String str) {
        this.adapter = numsAdapter;
        this.issue = str;
    }

    @Override // android.view.View.OnLongClickListener
    public boolean onLongClick(View view) {
        this.adapter.showClearDialog(this.issue);
        // Returning false leaves the long click unconsumed.
        return false;
    }
}
