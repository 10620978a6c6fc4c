/*
 * Backs a list with a raw list of MenuItem objects and also acts as its item click listener, so a
 * row's position picks both what it shows and what a tap runs.
 */
package com.pelmebex.common.more;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmebex.core.LayoutResIds;
import com.pelmebex.core.ViewIds;

import java.util.ArrayList;

/**
 * The More page's list: one activity_more_entry row per MenuItem; a tap runs that item.
 */
public class MenuAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
	private final ArrayList items;

	public MenuAdapter(ArrayList items) {
		this.items = items;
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
		// The position doubles as the id, so ids follow list order.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows are reused as they are; bind rewrites the title, description and icon each
		// time.
		if (convertView == null) {
			// Inflates with attachToRoot false so the list adds the row itself.
			convertView = LayoutInflater.from(parent.getContext()).inflate(LayoutResIds.activity_more_entry, parent, false);
		}
		((MenuItem) items.get(position)).bind((TextView) convertView.findViewById(ViewIds.title),
				(TextView) convertView.findViewById(ViewIds.description), (ImageView) convertView.findViewById(ViewIds.icon));
		return convertView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		((MenuItem) items.get(position)).onClick(view);
	}
}
