package com.pelmebex.common.lottery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelmebex.common.trend.Marker;
import com.pelmebex.common.trend.TrendHelper;
import com.pelmebex.common.trend.TrendSettings;
import com.pelmebex.common.trend.TrendType;

/**
 * The trend page opened as a tab for one lottery, given by its code in the arguments (home "yuce").
 * It shows that lottery's basic distribution chart, the chart the selection page's trend button
 * opens; the rest is TrendFragment's.
 */
public class TrendTabFragment extends TrendFragment {

	static final String KEY_LOTTERY_CODE = "lottery_code";

	public static Bundle buildArgs(String lotteryCode) {
		Bundle args = new Bundle();
		args.putString(KEY_LOTTERY_CODE, lotteryCode);
		return args;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// TrendFragment reads the lottery and chart kind from TrendSettings, so they are set first.
		String code = getArguments() == null ? null : getArguments().getString(KEY_LOTTERY_CODE);
		TrendSettings.getInstance().setLotteryType(TrendHelper.getTypeByCode(code));
		TrendSettings.getInstance().setTrendItem(new Marker(TrendType.WINNUMDISTRIBUTION, "基本分布"));
		return super.onCreateView(inflater, container, savedInstanceState);
	}
}
