/*
 * Feeds pages of draw records to the list, trying the file cache first and then PredictionApi.
 * Both paths end in the same page bookkeeping. pageIndex starts at -1, and after each page it
 * becomes currentPage - 1, so the next request asks for the page before. A currentPage of 0 stops
 * further loading. Network errors are passed to the owning fragment.
 */
package com.pelmebex.core.api;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelmebex.common.adapter.LoadMoreAdapter;
import com.pelmebex.common.cache.FileCache;
import com.pelmebex.common.lottery2.PagedRecords;
import com.pelmebex.common.lottery.parse.RecordParser;
import com.pelmebex.common.lottery.model.Record;
import com.pelmebex.core.LayoutResIds;
import com.pelmebex.core.StringResIds;
import com.pelmebex.core.ViewIds;
import com.pelmebex.core.view.LotteryResultView;

import org.json.JSONObject;

class LotteryResultAdapter extends LoadMoreAdapter implements ResultCallback {
	final LotteryListFragment fragment;
	/**
	 * -1 is sent as the page parameter of the first request; after that it holds the page to ask
	 * for next.
	 */
	int pageIndex = -1;
	RecordParser lottery;
	LayoutInflater inflater;

	LotteryResultAdapter(LotteryListFragment fragment, RecordParser lottery, Context context) {
		this.fragment = fragment;
		this.lottery = lottery;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public void onLoadMore() {
		try {
			String url = ApiHosts.getInstance().buildUrl("v1/lotterynums/list",
					lottery.resultKey, Integer.toString(pageIndex));
			// The request URL doubles as the cache key; a non-empty cached body is parsed and used
			// with no network call.
			String content = FileCache.read(url, fragment.getActivity());
			if (!TextUtils.isEmpty(content)) {
				PagedRecords records = ApiParsers.parseLotteryPage(new JSONObject(content), lottery);
				// For example, currentPage 5 sets pageIndex to 4 for the next load, while
				// currentPage 0 ends paging.
				if (records.currentPage == 0) {
					setHasMore(false);
				} else {
					pageIndex = records.currentPage - 1;
				}
				replaceItems(records.records);
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The result comes back to this adapter through onSuccess or handleError.
		PredictionApi.getInstance().getNumsList(0, this, lottery, pageIndex);
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent) {
		// The name view is hidden only when a row is first inflated; recycled rows keep that
		// state.
		if (convertView == null) {
			convertView = inflater.inflate(LayoutResIds.list_entry_lottery_result_1, parent, false);
			convertView.findViewById(ViewIds.name).setVisibility(View.GONE);
		}
		// The issue is formatted through the issue_text string resource rather than shown raw.
		Record record = (Record) getItem(position);
		((TextView) convertView.findViewById(ViewIds.issue)).setText(fragment.getString(StringResIds.issue_text, record.issue));
		((TextView) convertView.findViewById(ViewIds.time)).setText(record.time);
		((LotteryResultView) convertView.findViewById(ViewIds.result)).setLotteryResult(record);
		return convertView;
	}

	@Override
	public void onSuccess(int what, Object obj) {
		// This applies the same paging rule as the cache path, so cached and fetched pages move
		// pageIndex identically.
		PagedRecords records = (PagedRecords) obj;
		if (records.currentPage == 0) {
			setHasMore(false);
		} else {
			pageIndex = records.currentPage - 1;
		}
		replaceItems(records.records);
	}

	@Override
	public void handleError(Object err) {
		fragment.handleError(err);
	}
}
