/*
 * ListView that shows account history through AccountAdapter. setQuery stores the lotteryKey that
 * the adapter reads when it requests data. refresh asks the adapter to load, so setQuery has to
 * come first.
 */
package com.pelmebex.core.view.list;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.pelmebex.core.DrawableRes;
import com.pelmebex.core.listener.EventListener;

public class AccountListView extends ListView implements AdapterView.OnItemClickListener {
    private int newsType = 0;
    /**
     * Package-private so AccountAdapter can read it for the API call.
     */
    String lotteryKey;
    private String sourceName;
    private AccountAdapter adapter;

    /**
     * @param context The Context the view is running in, through which it can
     *                access the current theme, resources, etc.
     */
    public AccountListView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        adapter = new AccountAdapter(this);
        setDivider(getContext().getResources().getDrawable(DrawableRes.line));
        // A zero (transparent) cache colour hint keeps the list background from turning solid
        // while it scrolls.
        setCacheColorHint(0);
        setAdapter(adapter);
        setOnItemClickListener(this);
    }

    public void setQuery(int newsType, String lotteryKey, String sourceName) {
        this.newsType = newsType;
        this.lotteryKey = lotteryKey;
        this.sourceName = sourceName;
    }

    public void refresh() {
        adapter.loadMore();
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
    }

    public void setErrorHandler(EventListener errorHandler) {
    }
}
