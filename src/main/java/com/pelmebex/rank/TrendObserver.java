/*
 * Posts the TrendPagerAdapter itself to its handler whenever an observed rank adapter reports a
 * change.
 */
package com.pelmebex.rank;

import android.database.DataSetObserver;

class TrendObserver extends DataSetObserver {

    final TrendPagerAdapter adapter;

    @Override
    public void onChanged() {
        adapter.handler.post(adapter);
    }

    TrendObserver(TrendPagerAdapter trendpageradapter) {
        adapter = trendpageradapter;
    }
}
