/*
 * Forwards a click on a news row to the owning NewsListView's openNewsDetail, passing the item
 * captured when the row was bound.
 */
package com.pelmebex.core.view.list;

import android.view.View;

import com.pelmebex.core.model.NewsItem;

class NewsItemClickListener implements View.OnClickListener {
    final NewsAdapter adapter;
    final NewsItem item;

    NewsItemClickListener(NewsAdapter adapter, NewsItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        adapter.owner.openNewsDetail(item);
    }
}
