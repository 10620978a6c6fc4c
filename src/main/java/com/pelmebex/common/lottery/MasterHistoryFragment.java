/*
 * Screen listing prediction history for one lottery, taken from the "lotterykey" argument. The
 * adapter starts loading as soon as it gets the lottery code. A row tap opens that issue's detail
 * for the master id. The fragment acts as the adapter's error listener, and its own onSuccess does
 * nothing.
 */
package com.pelmebex.common.lottery;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.pelmebex.core.LayoutResIds;
import com.pelmebex.core.ViewIds;
import com.pelmebex.core.api.ResultCallback;
import com.pelmebex.core.base.BaseFragment;
import com.pelmebex.core.model.HistoryItem;
import com.pelmebex.core.model.UserSession;
import com.pelmebex.rank.predictiondetail.PredictionDetailForMasterFragment;

public class MasterHistoryFragment extends BaseFragment implements AdapterView.OnItemClickListener, ResultCallback {
	private ListView listView;
	/**
	 * Passing this fragment lets adapter errors reach it through handleError.
	 */
	MasterHistoryAdapter historyAdapter = new MasterHistoryAdapter(this);
	private String lotteryKey;
	private String masterId;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup containter, Bundle savedInstanceState) {
		super.onCreateView(inflater, containter, savedInstanceState);
		View view = inflater.inflate(LayoutResIds.fragment_master_history, containter, false);
		// The arguments bundle must be present, or the reads below throw.
		Bundle bundle = this.getArguments();
		this.lotteryKey = bundle.getString("lotterykey");
		this.masterId = bundle.getString("ik_masterid");
		// When no master id is passed, the logged-in user's id is used for row taps.
		if (TextUtils.isEmpty(masterId)) {
			masterId = UserSession.getCurrent().id;
		}
		setTitle(view, "预测历史");
		this.listView = (ListView) view.findViewById(ViewIds.list);
		// Setting the code before attaching the adapter sends the first page request at once.
		historyAdapter.setLotteryCode(lotteryKey);
		listView.setAdapter(historyAdapter);
		listView.setOnItemClickListener(this);

		return view;
	}

	@Override
	public void onSuccess(int requestCode, Object resultObj) {
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// The item is fetched through the list's own adapter, so the position is counted as that
		// adapter counts it.
		HistoryItem item =  (HistoryItem) parent.getAdapter().getItem(position); 
		PredictionDetailForMasterFragment.start(masterId, item.issue, lotteryKey, view.getContext());
	}

}
