/*
 * Shows the toolbox items from OnlineSettings in a three-column grid, with ToolboxAdapter
 * supplying the cells and handling taps.
 */
package com.pelmebex.common.lottery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.pelmebex.core.LayoutResIds;
import com.pelmebex.core.ViewIds;
import com.pelmebex.core.api.OnlineSettings;
import com.pelmebex.core.base.BaseFragment;

public class ToolboxFragment extends BaseFragment {
	private GridView gridView;
	private ToolboxAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(LayoutResIds.gridlist_page_1, container, false);
		gridView = (GridView) v.findViewById(ViewIds.list);
		adapter = new ToolboxAdapter(this);
		// The column count passed to setItems must match setNumColumns, or the padding would not
		// fill the last row. setItems appends nulls to the OnlineSettings list itself.
		adapter.setItems(OnlineSettings.getInstance().toolboxItems, 3);
		gridView.setAdapter(adapter);
		gridView.setNumColumns(3);
		// The adapter also serves as the item click listener.
		gridView.setOnItemClickListener(adapter);

		// light grey (0xFFF4F5F5)
		gridView.setBackgroundColor(-723467);

		setTitle(v, "");
		bindBackButton(v);
		return v;
	}
}
