/*
 * Holds the title view of an inflated sticky header so that a recycled header view is rebound
 * without looking the view up again.
 */
package com.pelmebex.common.lottery;

import android.widget.TextView;

class HeaderViewHolder {

    TextView titleView;
    final NumsAdapter adapter;

    HeaderViewHolder(NumsAdapter numsAdapter) {
        this.adapter = numsAdapter;
    }
}
