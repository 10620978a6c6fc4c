/*
 * Pages through prediction history for one lottery and shows each entry as an issue heading.
 * setLotteryCode resets the offset and items, then calls loadMore, which leads to onLoadMore
 * requesting pageSize entries starting at offset. onSuccess hands each page to replaceItems, stops
 * paging after a short page and advances the offset. Errors stop loading and are passed to the
 * listener given at construction.
 */
package com.pelmebex.common.lottery;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelmebex.common.adapter.LoadMoreAdapter;
import com.pelmebex.common.trend.TrendHelper;
import com.pelmebex.core.LayoutResIds;
import com.pelmebex.core.ViewIds;
import com.pelmebex.core.api.PredictionApi;
import com.pelmebex.core.api.ResultCallback;
import com.pelmebex.core.model.HistoryItem;
import com.pelmebex.lottery.LotteryType;

import java.util.ArrayList;

public class MasterHistoryAdapter extends LoadMoreAdapter implements ResultCallback {
	private String lotteryCode;
	/**
	 * Count of entries received so far; it is the start index of the next request.
	 */
	private int offset = 0;
	private int pageSize = 20;
	private ResultCallback listener;

	public MasterHistoryAdapter(ResultCallback listener) {
		this.listener = listener;
	}

	/**
	 * Changing the lottery starts over from the first page, so entries from different lotteries
	 * are never mixed.
	 */
	public void setLotteryCode(String lotteryCode) {
		this.lotteryCode = lotteryCode;
		offset = 0;
		clearItems();
		loadMore();
	}

	@Override
	public void onLoadMore() {
		PredictionApi.getInstance().getMyPredictions(0, this, lotteryCode, offset, pageSize);
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(LayoutResIds.list_master_history, parent, false);
		}
		HistoryItem item = (HistoryItem) getItem(position);
		
		TextView issue = (TextView) convertView.findViewById(ViewIds.master_issue_time);
		// lotteryCode must be set before rows are drawn. Codes other than these three leave the
		// heading as inflated or recycled.
		if (lotteryCode.equals(TrendHelper.getCode(LotteryType.SHUANGSEQIU))) {
			issue.setText("双色球第" + item.issue + "期预测");
		}
		else if (lotteryCode.equals(TrendHelper.getCode(LotteryType.FUCAI3D))) {
			issue.setText("福彩3d第" + item.issue + "期预测");
		}
		else if (lotteryCode.equals(TrendHelper.getCode(LotteryType.DALETOU))) {
			issue.setText("大乐透第" + item.issue + "期预测");
		}

		return convertView;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(int requestCode, Object resultObj) {
		ArrayList<HistoryItem> listToAdd = (ArrayList<HistoryItem>) resultObj;
		replaceItems(listToAdd);
		// A page shorter than pageSize is taken as the last one. For example, 13 entries stop
		// further loading, while exactly 20 allow one more request.
		if (listToAdd.size() < pageSize) {
			setHasMore(false);
		}
		// Advances by the count actually received, so pages of 20 and then 13 leave the offset at
		// 33.
		offset = offset  + listToAdd.size();
	}
	
	@Override
	public void handleError(Object errorObj) {
		// Stops loading through the superclass before forwarding the error; with a null listener
		// the error is dropped.
		super.destroy();
		if (listener != null) {
			listener.handleError(errorObj);
		}
	}

}
