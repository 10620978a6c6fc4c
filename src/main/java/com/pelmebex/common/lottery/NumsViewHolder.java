/*
 * Caches the child views of one inflated number row, kept as the row's tag, so a recycled row is
 * rebound without looking the views up again.
 */
package com.pelmebex.common.lottery;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmebex.core.view.NumsView;

class NumsViewHolder {

    TextView titleView;
    TextView typeView;
    NumsView numsView;
    LinearLayout btnLayout;
    LinearLayout dnaLayout;
    final NumsAdapter adapter;

    NumsViewHolder(NumsAdapter numsAdapter) {
        this.adapter = numsAdapter;
    }
}
