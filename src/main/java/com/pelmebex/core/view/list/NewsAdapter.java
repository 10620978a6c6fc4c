/*
 * Adapter for a list of news items for the owning NewsListView's lotteryKey and newsType, using
 * lastId as a cursor. onLoadMore first looks for a cached JSON response under the request URL. On
 * a hit it parses the "matches" field and shows it. On a miss or any parse error it asks
 * PredictionApi for the same page, which answers in onSuccess. Each row binds the title and a
 * "date  source" line, and a click on a row goes to NewsListView.openNewsDetail.
 */
package com.pelmebex.core.view.list;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelmebex.common.adapter.LoadMoreAdapter;
import com.pelmebex.common.cache.FileCache;
import com.pelmebex.core.LayoutResIds;
import com.pelmebex.core.ViewIds;
import com.pelmebex.core.api.ApiHosts;
import com.pelmebex.core.api.PredictionApi;
import com.pelmebex.core.api.ResultCallback;
import com.pelmebex.core.app.DateUtils;
import com.pelmebex.core.model.NewsItem;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

class NewsAdapter extends LoadMoreAdapter implements ResultCallback {

    /**
     * Id of the last item shown, sent as maxid on the next request; -1 means none, as after an
     * empty page.
     */
    private int lastId = -1;
    final NewsListView owner;
    /**
     * Passed to FileCache.read for the cache lookup.
     */
    private Context context;

    public NewsAdapter(NewsListView owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onLoadMore() {
        try {
            HashMap<String, String> values = new HashMap<String, String>();
            values.put("lotterykey", owner.lotteryKey);
            // Optional filters are left out when unset: newstype only when above 0, and maxid only
            // when lastId is above 0, e.g. lastId 57 adds maxid=57.
            if (owner.newsType > 0) {
                values.put("newstype", String.valueOf(owner.newsType));
            }
            if (lastId > 0) {
                values.put("maxid", String.valueOf(lastId));
            }
            values.put("count", String.valueOf(20));

            // The built URL is also the cache key, so any change to these parameters misses
            // earlier cache entries.
            String url = ApiHosts.getInstance().buildUrl(values, "v1/news/list");
            String json = FileCache.read(url,context);
            if (!TextUtils.isEmpty(json)) {
                JSONObject object = new JSONObject(json);
                String res = object.getString("matches");
                ArrayList list = NewsItem.parseList(res);
                replaceItems(list);
                lastId = list.size() <= 0 ? -1 : ((NewsItem) list.get(list.size() - 1)).id;
                // A cache hit returns here and skips the network request.
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //加载json失败
        PredictionApi.getInstance().getNewsList(0, this, owner.lotteryKey, owner.newsType, lastId, 20);

    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(LayoutResIds.news_item, parent, false);
        }
        NewsItem item = (NewsItem) getItem(position);

        String title = item.title;
        if (title == null || title.trim().length() <= 0) {
            title = "";
        }
        TextView titleView = (TextView) convertView.findViewById(ViewIds.title);
        if (titleView != null) {
            titleView.setText(title);
        }

        String source = item.source;
        String sourceDate = item.publishTime;
        if (source == null || source.trim().length() <= 0) {
            source = "";
        }
        if (sourceDate == null || sourceDate.trim().length() <= 0) {
            sourceDate = "";
        } else {
            // publishTime is taken as a decimal count of seconds and multiplied by 1000 for
            // milliseconds.
            sourceDate = DateUtils.formatDateTime(Long.parseLong(sourceDate) * 1000);
        }
        // Two spaces join date and source, so a row with neither still gets "  ".
        sourceDate = sourceDate + "  " + source;
        TextView subTitleView = (TextView) convertView.findViewById(ViewIds.subtitle);
        if (subTitleView != null) {
            subTitleView.setText(sourceDate);
        }
        // Each row gets its own click listener, so the list view's onItemClick is not used for
        // opening items.
        convertView.setOnClickListener(new NewsItemClickListener(this, item));
        return convertView;
    }

    @Override
    public void onSuccess(int apiId, Object result) {
        ArrayList<NewsItem> items = (ArrayList<NewsItem>) result;
        // Replaces the rows like the cache path does, then moves the cursor to the new last id.
        replaceItems(items);
        lastId = items.size() <= 0 ? -1 : items.get(items.size() - 1).id;
    }

    @Override
    public void handleError(Object res) {
    }
}
