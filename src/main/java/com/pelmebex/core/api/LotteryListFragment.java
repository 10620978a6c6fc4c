/*
 * Shows a paged list of draw records for the one lottery named by the "klk11c" argument, and opens
 * a detail page when a record is tapped. onCreateView looks that code up in
 * LotteryConfig.lotteries, gives the parser to a LotteryResultAdapter and starts the first page
 * load. The adapter passes its errors back through this fragment. If the code maps to a type in
 * TrendListFragment.ALL_TYPES, a title button is shown that opens the trend chart.
 */
package com.pelmebex.core.api;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelmebex.common.lottery.TrendListFragment;
import com.pelmebex.common.lottery.parse.RecordParser;
import com.pelmebex.common.lottery.model.Record;
import com.pelmebex.common.trend.TrendHelper;
import com.pelmebex.core.DrawableRes;
import com.pelmebex.core.LayoutResIds;
import com.pelmebex.core.ViewIds;
import com.pelmebex.core.base.BaseFragment;
import com.pelmebex.core.app.LotteryConfig;
import com.pelmebex.lottery.LotteryType;

import mango.common.tabs.TabItem;
import mango.common.tabs.TabbedActivity;

public class LotteryListFragment extends BaseFragment implements AdapterView.OnItemClickListener {

	private LotteryResultAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View root = inflater.inflate(LayoutResIds.list_page_1, container, false);
		ListView listView = (ListView) root.findViewById(ViewIds.list);
		// This argument must be set by the caller; it is both the key into LotteryConfig.lotteries
		// and the code that showSetButton checks.
		String helper = getArguments().getString("klk11c");
		RecordParser lottery = (RecordParser) LotteryConfig.lotteries.get(helper);
		adapter = new LotteryResultAdapter(this, lottery, getActivity());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		// The first page is requested at once, so the list begins to fill while the view is still
		// being created.
		adapter.loadMore();
		showSetButton(helper, root);
		return root;
	}

	/**
	 * Shows the set button when the lottery type is one of the supported trend types.
	 */
	private void showSetButton(String val, View root) {
		// The type is matched by identity against ALL_TYPES; if there is no match, the button is
		// left exactly as the layout defines it.
		LotteryType type = TrendHelper.getTypeByCode(val);
		boolean found = false;
		for (LotteryType t : TrendListFragment.ALL_TYPES) {
			if (type == t) {
				found = true;
				break;
			}
		}
		if (found) {
			TextView set = (TextView) root.findViewById(ViewIds.set_btn);
			set.setBackgroundResource(DrawableRes.btn_title_bg);
			set.setText("");
			set.setOnClickListener(new TrendDetailClickListener(this, type));
			set.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		Record record = (Record) parent.getAdapter().getItem(position);
		// The detail page gets the parser's resultKey under the same "klk11c" name, plus the
		// record's issue; LotteryResultDetailFragment reads these two values back to request the
		// draw.
		TabbedActivity.startItem(parent.getContext(), new TabItem(LotteryResultDetailFragment.class)
				.setTitle(record.parser.issueKey).putString("klk11c", record.parser.resultKey).putString("issue", record.issue));
	}
}
