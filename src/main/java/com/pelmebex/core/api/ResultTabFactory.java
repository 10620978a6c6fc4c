/*
 * Tabbed page whose tabs each hold a list of latest results for one category code, backed by its
 * own LatestResultAdapter.
 */
package com.pelmebex.core.api;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.pelmebex.common.lottery.TabbedFragment;
import com.pelmebex.core.LayoutResIds;

public class ResultTabFactory extends TabbedFragment {
	@Override
	public String[] getTabTitles() {
		return new String[]{"", "", ""};
	}

	@Override
	public View createPage(ViewGroup parent, int position) {
		// Each position gets a new ListView. Positions index into types, so 0, 1 and 2 select the
		// three category codes, and this fragment is set as each adapter's callback.
		ListView listView = (ListView) LayoutInflater.from(parent.getContext()).inflate(LayoutResIds.list, parent, false);
		String[] types = new String[]{"quanguo", "gaopin", "difang"};
		switch (position) {
			case 0:
			case 1:
			case 2:
			case 3:
				LatestResultAdapter adapter
						= new LatestResultAdapter(types[position], parent.getContext());
				adapter.setCallback(this);
				adapter.bindView(listView);
				break;
		}
		return listView;
	}

	@Override
	public String getStateKey() {
		return "";
	}

	@Override
	public String getTitle() {
		return "";
	}

	@Override
	public boolean isTabMode() {
		return true;
	}
}
