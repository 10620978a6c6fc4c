/*
 * Caches one help row's title view, kept in the row tag.
 */
package com.pelmebex.common.adapter;

import android.widget.TextView;

class HelpViewHolder {
    final HelpListAdapter adapter;
    public TextView title;
    HelpViewHolder(HelpListAdapter adapter) {
        this.adapter = adapter;
    }
}
