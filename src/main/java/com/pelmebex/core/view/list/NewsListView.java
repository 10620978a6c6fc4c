/*
 * ListView that shows news through NewsAdapter and opens a tapped item as a web page in a tab.
 * setQuery stores the type and key the adapter reads when it loads, and the title later used for
 * the detail page. refresh starts loading, so setQuery should come first. The adapter calls
 * openNewsDetail through NewsItemClickListener.
 */
package com.pelmebex.core.view.list;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.pelmebex.core.DrawableRes;
import com.pelmebex.core.api.ApiHosts;
import com.pelmebex.core.listener.EventListener;
import com.pelmebex.core.model.NewsItem;
import com.pelmebex.core.view.webview.WebviewFragment;

import mango.common.tabs.TabItem;
import mango.common.tabs.TabbedActivity;

public class NewsListView extends ListView implements AdapterView.OnItemClickListener {
    /**
     * Package-private, like lotteryKey, so NewsAdapter can build its request from them.
     */
    int newsType = 0;
    String lotteryKey;
    /**
     * Reused as the title of the detail page opened from this list.
     */
    private String title;
    private NewsAdapter adapter;
    private Context context;

    /**
     * @param context The Context the view is running in, through which it can
     *                access the current theme, resources, etc.
     */
    public NewsListView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        // Kept so the adapter can read the file cache with it.
        this.context = context;
        adapter = new NewsAdapter(this,context);
        setDivider(getContext().getResources().getDrawable(DrawableRes.line));
        setCacheColorHint(0);
        setAdapter(adapter);
        setOnItemClickListener(this);
    }

    public void setQuery(int newsType, String lotteryKey, String title) {
        this.newsType = newsType;
        this.lotteryKey = lotteryKey;
        this.title = title;
    }

    public void refresh() {
        adapter.loadMore();
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
    }

    void openNewsDetail(NewsItem item) {
        // The content path carries the item id as a query parameter and passes through
        // ApiHosts.buildUrl to become a full URL.
        String url = ApiHosts.getInstance().buildUrl(new String[]{"v1/news/content?id=" + item.id});
        TabItem tabItem = WebviewFragment.buildArguments(url, this.title, true, true, false, false)
                .putBoolean("ksenfp_c0032_", true);
        TabbedActivity.startItem(getContext(), tabItem);
    }

    public void setErrorHandler(EventListener errorHandler) {
    }
}
