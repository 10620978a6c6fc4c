/*
 * Both outcomes hide the loading indicator first. A JSON answer with an "issue" key stores that
 * value in fragment.issue, and once it is non-empty requestIssue stops asking again. An empty
 * value shows the error tip instead. A null result, or one without the key, changes nothing else.
 */
package com.pelmebex.common.lottery;

import android.text.TextUtils;
import android.view.View;

import com.pelmebex.core.api.ResultCallback;
import com.pelmebex.core.app.AppUtils;

import org.json.JSONObject;

/**
 * Receives the answer to the issue request started by PredictionFragment.requestIssue.
 */
class PredictionIssueCallback implements ResultCallback {
	final PredictionFragment fragment;

	PredictionIssueCallback(PredictionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onSuccess(int taskId, Object result) {
		fragment.hideLoading();
		JSONObject jsonObject = (JSONObject) result;
		if (jsonObject != null && jsonObject.has("issue")) {
			fragment.issue = jsonObject.optString("issue");
			if (TextUtils.isEmpty(fragment.issue)) {
				AppUtils.showError(fragment.getActivity(), "未获取到预测的期数，请稍后重试");
				fragment.tipView.setText("未获取到预测的期数，请稍后重试");
				fragment.tipView.setVisibility(View.VISIBLE);
			} else {
				fragment.tipView.setVisibility(View.GONE);
				// The description gains the issue number, replacing the text set in onCreateView.
				fragment.descView.setText((new StringBuilder())
						.append("#预测#").append(fragment.predictionInfo.label)
						.append("第").append(fragment.issue).append("期: ")
						.append(true == fragment.complexMode ? "预测复式" : "预测单注").toString());
			}
		}
	}

	@Override
	public void handleError(Object error) {
		fragment.hideLoading();
		// A failed request leaves issue empty, so the tip invites a retry through the description
		// tap.
		AppUtils.showError(fragment.getActivity(), "未拉取预测数据，请稍后重试");
		fragment.tipView.setText("未获取到预测的期数，请稍后重试");
		fragment.tipView.setVisibility(View.VISIBLE);
	}

}
