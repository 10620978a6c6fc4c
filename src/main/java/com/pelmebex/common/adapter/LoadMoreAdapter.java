package com.pelmebex.common.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.pelmebex.core.LayoutResIds;

import java.util.ArrayList;

public abstract class LoadMoreAdapter extends BaseAdapter {
    protected final Object loadingMarker = new Object(); // Unique marker indicating that we should show a loading row
    private ArrayList items = new ArrayList();
    private boolean hasMore = true;
    private boolean released = false;

    // Allows a derived class to trigger loading of more items. If other load operations are already in progress, this call does nothing
    public void loadMore() {
        load(false);
    }

    public void load(boolean force) {
        if (!released && hasMore && !(!force && (isLoadingAtHead() || isLoadingAtTail()))) {
            if (items.size() == 0) {
                setLoadingAtHead(true);
            } else {
                setLoadingAtTail(true);
            }
            onLoadMore();
        }
    }

    protected void clearItems() {
        if (items != null) {
            items.clear();
            hasMore = true;
        }
    }

    public void setHasMore(boolean more) {
        hasMore = more;
    }
    // The derived class should call this method to add loaded items to the collection or to signal that no more items exist
    public void replaceItems(ArrayList moreItems) {
        setLoadingAtHead(false);
        setLoadingAtTail(false);
        if (moreItems != null)
            items.addAll(moreItems);
        if (moreItems == null || moreItems.size() == 0)
            hasMore = false;
        notifyDataSetChanged();
    }

    // add items
    public void addItemFirst(Object addItem) {
        if (addItem != null)
            items.add(0, addItem);
        notifyDataSetChanged();
    }

    // Removes list item
    public void removeItem(Object item) {
        setLoadingAtHead(false);
        setLoadingAtTail(false);
        if (item != null)
            items.remove(item);
        notifyDataSetChanged();
    }

    protected void destroy() {
        released = true;
        setLoadingAtHead(false);
        setLoadingAtTail(false);
    }

    // Derived class should implement loading of more items. The derived class should call replaceItems() when done or
    // call setLoadingAtTail(false) in case no more items could be loaded
    public abstract void onLoadMore();

    public void setLoadingAtHead(boolean loading) {
        if (isLoadingAtHead() != loading) {
            if (loading)
                items.add(0, loadingMarker);
            else
                items.remove(0);
            notifyDataSetChanged();
        }
    }
    public boolean isLoadingAtHead() {
        return (items.size() != 0 && items.get(0) == loadingMarker);
    }
    public void setLoadingAtTail(boolean loading) {
        if (isLoadingAtTail() != loading) {
            if (loading)
                items.add(loadingMarker);
            else
                items.remove(items.size() - 1);
            notifyDataSetChanged();
        }
    }
    public boolean isLoadingAtTail() {
        int size = this.items.size();
        return (size != 0 && items.get(size - 1) == loadingMarker);
    }

    @Override
    public boolean isEnabled(int position) {
        return (getItemViewType(position) != 0);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return (items.get(position) == loadingMarker) ? 0 : 1;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (getItemViewType(position) == 0) {
            if (view == null) {
                view = LayoutInflater.from(parent.getContext()).inflate(LayoutResIds.loading_more, parent, false);
                view.setOnClickListener(new RetryClickListener(this));
            }
        }
        else {
            view = getItemView(position, view, parent);
            if (position == items.size() - 1 && hasMore && !isLoadingAtTail()) {
                loadMore();
            }
        }
        return view;
    }

    // Derived classes should implement item creation and binding here
    public abstract View getItemView(int position, View convertView, ViewGroup parent);
}
