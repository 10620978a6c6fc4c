/*
 * Shows one draw in detail: the result, issue, time, balance, sales and a row for each prize
 * level. onCreateView inflates the layout and asks PredictionApi for the record, using the
 * "klk11c" and "issue" arguments set by LotteryListFragment. onSuccess fills the view when the
 * record arrives. How the share button is bound depends on AppConfig.packageName.
 */
package com.pelmebex.core.api;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelmebex.common.lottery.parse.RecordParser;
import com.pelmebex.common.lottery.model.Record;
import com.pelmebex.common.lottery.model.WinnerDetail;
import com.pelmebex.core.LayoutResIds;
import com.pelmebex.core.StringResIds;
import com.pelmebex.core.ViewIds;
import com.pelmebex.core.base.BaseFragment;
import com.pelmebex.core.app.AppConfig;
import com.pelmebex.core.app.AppUtils;
import com.pelmebex.core.app.LotteryConfig;
import com.pelmebex.core.view.LotteryResultView;
import com.pelmebex.core.view.MessageDialog;

import java.util.ArrayList;

public class LotteryResultDetailFragment extends BaseFragment implements ResultCallback {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View root = inflater.inflate(LayoutResIds.fragment_lottery_result_detail, container, false);
		// The request is sent before the root view is returned, which is why onSuccess checks
		// getView() before binding anything.
		loadDetail();
		return root;
	}

	private void loadDetail() {
		// The lottery is looked up by the same key the list used, and the "issue" argument selects
		// which draw to fetch.
		PredictionApi.getInstance().getNumsDetail(0, this, (RecordParser) LotteryConfig.lotteries.get(getArguments().getString("klk11c")), getArguments().getString("issue"));
		showLoading();
	}

	@Override
	public void onSuccess(int what, Object obj) {
		Record record = (Record) obj;
		hideLoading();
		// A null record, or one with an empty issue, counts as no data; a dialog is shown and no
		// field is bound.
		if (record == null || TextUtils.isEmpty(record.issue)) {
			MessageDialog.showSimple(getActivity(), "", "\u5bf9\u4e0d\u8d77\uff0c\u6682\u65e0\u6570\u636e\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\u3002", "", true);
			return;
		}
		View root = getView();
		// The fragment's view can be gone by the time the response arrives; in that case the
		// result is dropped.
		if (root == null) {
			return;
		}
		// Empty balance or sales values fall back to the no_data text, so those two fields are
		// given text instead of being left as laid out.
		String empty = getResources().getString(StringResIds.no_data);
		((LotteryResultView) root.findViewById(ViewIds.result)).setLotteryResult(record);
		AppUtils.setTextIfNotEmpty(root.findViewById(ViewIds.issue), record.issue);
		AppUtils.setTextIfNotEmpty(root.findViewById(ViewIds.time), record.time);
		AppUtils.setTextIfNotEmpty(root.findViewById(ViewIds.remains), TextUtils.isEmpty(record.balance) ? empty : record.balance);
		AppUtils.setTextIfNotEmpty(root.findViewById(ViewIds.sales), TextUtils.isEmpty(record.money) ? empty : record.money);
		LinearLayout firstPrizeContainer = (LinearLayout) root.findViewById(ViewIds.row4);
		// The share title joins the parser's issueKey with the issue, and the body comes from
		// Record.toPlainText. Only the first matching package name binds a button, two branches
		// use bindShareButtonWithView instead, and a package name that matches none leaves the
		// share button unbound.
		if ("com.xptool.predict".equals(AppConfig.packageName)) {
			bindShareButton(root, "" + record.parser.issueKey + "" + record.issue + "", "" + Record.toPlainText(record), "http://a.app.qq.com/o/simple.jsp?pkgname=com.xptool.predict");
		} else if ("".equals(AppConfig.packageName)) {
			bindShareButton(root, "" + record.parser.issueKey + "" + record.issue + "", "" + Record.toPlainText(record), "");
		} else if ("com.xptool.graph".equals(AppConfig.packageName)) {
			bindShareButtonWithView(root, "" + record.parser.issueKey + "" + record.issue + "", "" + Record.toPlainText(record), "http://a.app.qq.com/o/simple.jsp?pkgname=com.xptool.graph");
		} else if ("com.pelmebex.kaijiangthreed".equals(AppConfig.packageName)) {
			bindShareButtonWithView(root, "" + record.parser.issueKey + "" + record.issue + "", "" + Record.toPlainText(record), "http://a.app.qq.com/o/simple.jsp?pkgname=com.pelmebex.kaijiangthreed");
		} else if ("".equals(AppConfig.packageName)) {
			bindShareButton(root, "" + record.parser.issueKey + "" + record.issue + "", "" + Record.toPlainText(record), "http://a.app.qq.com/o/simple.jsp?pkgname=fucai3d.main");
		}
		// With no winner details, only the no_data view is shown; otherwise row4 and row3 are
		// shown and one entry row per WinnerDetail is added to row4.
		if (record.details == null || record.details.size() == 0) {
			AppUtils.setVisibilityAll(View.VISIBLE, root.findViewById(ViewIds.no_data));
		} else {
			AppUtils.setVisibilityAll(View.VISIBLE, firstPrizeContainer, root.findViewById(ViewIds.row3));
			LayoutInflater inflater = LayoutInflater.from(root.getContext());
			// The cast assumes details holds WinnerDetail items in an ArrayList.
			for (WinnerDetail detail : (ArrayList<WinnerDetail>) record.details) {
				// Each row is inflated against the container without attaching it, so it gets the
				// container's layout params and is then added once by addView.
				View child = inflater.inflate(LayoutResIds.fragment_lottery_result_detail_entry, firstPrizeContainer, false);
				AppUtils.setTextIfNotEmpty(child.findViewById(ViewIds.name), detail.name);
				// The int count is turned into a string because setTextIfNotEmpty is given text.
				AppUtils.setTextIfNotEmpty(child.findViewById(ViewIds.count), Integer.toString(detail.count));
				AppUtils.setTextIfNotEmpty(child.findViewById(ViewIds.money), detail.money);
				firstPrizeContainer.addView(child);
			}
		}
	}
}
