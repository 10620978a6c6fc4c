/*
 * Shows a fixed array of help titles in a list, one inflated help_item row per title. Each row's
 * HelpViewHolder is stored in the row's tag, so a recycled row only has its text replaced.
 * setTitles must be called before the list asks for its count, since getCount reads the array
 * length.
 */
package com.pelmebex.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelmebex.core.LayoutResIds;
import com.pelmebex.core.ViewIds;

public class HelpListAdapter extends BaseAdapter {
    private String[] titles;
    private Context context;
    public HelpListAdapter(Context context){
        this.context = context;
    }
    public void setTitles(String[] titles) {
        this.titles = titles;
    }

    public int getCount() {
        return titles.length;
    }
    public Object getItem(int position) {
        return titles[position];
    }
    /**
     * The position doubles as the id because the titles have no ids of their own.
     */
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HelpViewHolder holder = null;
        // A new row is inflated only when there is no recycled view; otherwise the holder saved in
        // its tag is reused.
        if (convertView == null) {
            holder = new HelpViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(LayoutResIds.help_item, null);
            holder.title = (TextView) convertView.findViewById(ViewIds.help_title);
            convertView.setTag(holder);
        } else {
            holder = (HelpViewHolder) convertView.getTag();
        }
        String title = titles[position];

        holder.title.setText(title);
        return convertView;
    }
}
