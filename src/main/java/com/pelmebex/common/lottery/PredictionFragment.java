/*
 * Lets the user pick groups of red and blue numbers for a community prediction of one lottery type
 * and returns them to the calling activity as a JSON string. onCreateView resolves the type from
 * the "ik_flag_for_prediction" argument, picks single or complex mode from its id, builds both
 * number grids and requests the current issue number. PredictionIssueCallback stores that number
 * in issue. The next button validates the current pick, appends it to selectedGroups and redraws
 * the finished groups. The OK button adds any pending pick the same way, then sets the result and
 * finishes.
 */
package com.pelmebex.common.lottery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmebex.common.trend.ChartItem;
import com.pelmebex.common.trend.TrendHelper;
import com.pelmebex.common.util.CommonUtils;
import com.pelmebex.core.LayoutResIds;
import com.pelmebex.core.ViewIds;
import com.pelmebex.core.api.PredictionApi;
import com.pelmebex.core.app.AppUtils;
import com.pelmebex.core.base.BaseFragment;
import com.pelmebex.core.model.LotteryType;
import com.pelmebex.core.model.LotteryTypeManager;
import com.pelmebex.core.view.CircleTextButton;
import com.pelmebex.core.view.NumsView;

import java.util.ArrayList;

public class PredictionFragment extends BaseFragment implements OnClickListener {

	protected LinearLayout selectedNumsLayout;
	protected LinearLayout numsLayout;
	private TextView okButton;
	private TextView nextButton;
	TextView descView;
	TextView tipView;
	private TextView selectedDesView;
	/**
	 * When true, each colour needs at least its minimum count; when false, each needs exactly that
	 * count.
	 */
	boolean complexMode;
	private String predictionType;
	String issue;
	private NumsView redNumsView;
	private NumsView blueNumsView;
	private LotteryType lottery;
	/**
	 * Supplies the grid ranges, the label and the required counts: columnStart red numbers and
	 * rowStart blue numbers.
	 */
	ChartItem predictionInfo;
	/**
	 * Finished groups as ItemInfo entries: label holds the comma-joined red numbers and url the
	 * comma-joined blue ones.
	 */
	ArrayList selectedGroups;

	public PredictionFragment() {
		// Overwritten in onCreateView from lottery.id.
		complexMode = true; // 默认 true:复式 false:单注
		issue = "";
		predictionType = "";
		selectedGroups = new ArrayList();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View contentView = inflater.inflate(LayoutResIds.fragment_live_prediction,
				container, false);
		setTitle(contentView, "社区预测");
		predictionType = getArguments().getString(
				"ik_flag_for_prediction");
		lottery = LotteryTypeManager.findTypeById(predictionType);
		// An unknown type, or an id other than 1, 2, 6 or 7, shows a toast and finishes the
		// activity. The view is returned with nothing wired.
		if (lottery == null) {
			Toast.makeText(getActivity(), "无法处理预测类型，请稍后重试",
					Toast.LENGTH_SHORT).show();
			getActivity().finish();
			return contentView;
		}
		if (lottery.id.equals("1") || lottery.id.equals("6"))
			complexMode = false;
		else if (lottery.id.equals("2") || lottery.id.equals("7"))
			complexMode = true;
		else {
			Toast.makeText(getActivity(), "无法处理预测类型，请稍后重试",
					Toast.LENGTH_SHORT).show();
			getActivity().finish();
			return contentView;
		}
		predictionInfo = TrendHelper
				.getConfig(TrendHelper.getTypeByCode(lottery.playType));
		numsLayout = (LinearLayout) contentView.findViewById(ViewIds.nums_layout);
		descView = (TextView) contentView.findViewById(ViewIds.des);
		descView.setText((new StringBuilder())
				.append("#预测#")
				.append(predictionInfo.label)
				.append(true == complexMode ? "预测复式"
						: "预测单注").toString());
		// Tapping the description retries the issue request, which helps after an offline start or
		// a failed request.
		descView.setOnClickListener(new PredictionReloadListener(this));
		tipView = (TextView) contentView.findViewById(ViewIds.tip);
		tipView.setVisibility(View.GONE);
		buildNumberViews();
		selectedDesView = (TextView) contentView
				.findViewById(ViewIds.selected_des);
		nextButton = (TextView) contentView.findViewById(ViewIds.next_btn);
		nextButton.setOnClickListener(this);
		okButton = (TextView) contentView.findViewById(ViewIds.ok_btn);
		okButton.setOnClickListener(this);
		selectedNumsLayout = (LinearLayout) contentView
				.findViewById(ViewIds.selected_nums);
		requestIssue();
		return contentView;
	}

	/**
	 * Sends the request only while issue is empty, so once an issue is known further taps do
	 * nothing. PredictionIssueCallback hides the loading indicator on both outcomes. Offline, it
	 * shows an error and the retry tip instead.
	 */
	final void requestIssue() {
		if (AppUtils.isNetworkAvailable(getActivity())) {
			if (TextUtils.isEmpty(issue)) {
				showLoading();
				PredictionApi.getInstance().canPublishPredict(
						0,
						new PredictionIssueCallback(this), predictionType,
						lottery.playType);
			}
		} else {
			AppUtils.showError(getActivity(), "请联网后重试");
			tipView.setText("未获取到预测的期数，请联网后重试");
			tipView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Rebuilds both grids from scratch. In complex mode red allows up to 12 selections and blue up
	 * to 6. In single mode each colour is capped at its required count. The blue grid is hidden
	 * when ChartItem.isVisible rejects predictionInfo.
	 */
	private void buildNumberViews() {
		numsLayout.removeAllViews();
		redNumsView = NumsView.createDefault(getActivity());
		redNumsView.addNumberRange(predictionInfo.span, predictionInfo.lineWidth, true);
		redNumsView.addTitleBar(
				"红球号码",
				(new StringBuilder()).append("(需要")
						.append(true == complexMode ? "至少" : "").append("选择")
						.append(predictionInfo.columnStart).append("个号码)").toString(),
				0, null);
		redNumsView.setSelectAmountMax(true == complexMode ? 12
				: predictionInfo.columnStart);
		numsLayout.addView(redNumsView);
		blueNumsView = NumsView.createDefault(getActivity());
		blueNumsView.addNumberRange(predictionInfo.spanStart, predictionInfo.lineStart, false);
		blueNumsView.addTitleBar(
				"蓝球号码",
				(new StringBuilder()).append("(需要")
						.append(true == complexMode ? "至少" : "").append("选择")
						.append(predictionInfo.rowStart).append("个号码)").toString(),
				0, null);
		blueNumsView.setSelectAmountMax(true == complexMode ? 6
				: predictionInfo.rowStart);
		numsLayout.addView(blueNumsView);
		if (!ChartItem.isVisible(predictionInfo))
			blueNumsView.setVisibility(View.GONE);
	}

	/**
	 * Redraws one row per finished group and shows a toast with how many there are. Each row gets
	 * a RemoveItemListener carrying its index i in selectedGroups.
	 */
	final void refreshSelectedList() {
		LayoutInflater inflater = LayoutInflater.from(getActivity());
		selectedNumsLayout.removeAllViews();
		selectedDesView.setVisibility(selectedGroups.size() <= 0 ? View.GONE : View.VISIBLE);
		Toast.makeText(
				getActivity(),
				selectedGroups.size() <= 0 ? "当前没有已完成的预测号码"
						: "已选择了" + selectedGroups.size() + "组",
				Toast.LENGTH_SHORT).show();
		for (int i = 0; i < selectedGroups.size(); i++) {
			RelativeLayout layout = (RelativeLayout) inflater.inflate(
					LayoutResIds.list_mynums_item, null);
			AppUtils.setTextIfNotEmpty(layout.findViewById(ViewIds.nums_type),
					true == complexMode ? "复式" : "单注");
			NumsView view = (NumsView) layout.findViewById(ViewIds.nums_view);
			view.columnCount = 9;
			view.itemSpacing = CommonUtils.dpToPxHalfScale(getActivity(), 2.0F);
			ItemInfo item = (ItemInfo) selectedGroups.get(i);
			String numbers[] = item.label.split(",");
			for (int j = 0; j < numbers.length; j++)
				view.addNumberItems(new CircleTextButton[] { CircleTextButton
						.createRedText(getActivity(), numbers[j], true) });

			numbers = item.url.split(",");
			for (int k = 0; k < numbers.length; k++)
				view.addNumberItems(new CircleTextButton[] { CircleTextButton
						.createBlueText(getActivity(), numbers[k], true) });

			view.setAllNumbersClickable(false);
			AppUtils.setClickListener(layout, ViewIds.btn_layout,
					new RemoveItemListener(this, i));
			selectedNumsLayout.addView(layout);
		}

		// The cap is 2 in complex mode and 5 in single mode, and next stays enabled while fewer
		// than max - 1 groups are saved. Example: in single mode 3 groups give 3 < 4, so it stays
		// enabled, and at 4 groups it turns off. In complex mode it turns off at 1 group.
		int max = 2;
		if (true == complexMode)
			max = 2;
		else
			max = 5;
		selectedDesView.setText((new StringBuilder())
				.append("已预测的号码组合(最多预测").append(max).append("组):").toString());
		nextButton.setEnabled(selectedGroups.size() < max - 1);
		nextButton.setText(selectedGroups.size() < max - 1 ? "再预测一组" : (new StringBuilder())
				.append("(最多预测").append(max).append("组)").toString());
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == ViewIds.next_btn) {
			// An empty string means the pick was valid and has already been added.
			String error = validateAndAddSelection();
			if (!TextUtils.isEmpty(error))
				Toast.makeText(getActivity(), error,
						Toast.LENGTH_SHORT).show();
			else {
				redNumsView.clearSelection();
				blueNumsView.clearSelection();
				redNumsView.enableAllNumbers();
				blueNumsView.enableAllNumbers();
				refreshSelectedList();
			}
		} else if (id == ViewIds.ok_btn)
			submitResult();
	}

	/**
	 * A pick with any numbers selected is validated and added first; if that fails, a toast shows
	 * and the screen stays open. An untouched grid is skipped, so only the saved groups are
	 * returned.
	 */
	private void submitResult() {
		if (redNumsView.getSelectCount() + blueNumsView.getSelectCount() > 0) {
			String s = validateAndAddSelection();
			if (!TextUtils.isEmpty(s)) {
				Toast.makeText(getActivity(), s, Toast.LENGTH_SHORT).show();
				return;
			}
		}
		// With no groups the result is RESULT_CANCELED; otherwise it is RESULT_OK with the
		// JSON under "result".
		if (selectedGroups.size() <= 0) {
			getActivity().setResult(Activity.RESULT_CANCELED);
		} else {
			StringBuilder builder = new StringBuilder();
			// Example with one group, red "1,2,3,4,5,6" and blue "7": data becomes
			// [["1,2,3,4,5,6","7"]]. An empty blue string leaves only the red element.
			builder.append((new StringBuilder())
					.append("{\"lottery_key\":\"")
					.append(lottery.playType)
					.append("\",\"issue\":\"").append(issue)
					.append("\",\"type\":\"").append(predictionType)
					.append("\",\"data\":[").toString());
			for (int i = 0; i < selectedGroups.size(); i++) {
				builder.append((new StringBuilder()).append("[\"")
						.append(((ItemInfo) selectedGroups.get(i)).label)
						.append("\"").toString());
				if (!TextUtils.isEmpty(((ItemInfo) selectedGroups.get(i)).url))
					builder.append((new StringBuilder()).append(",\"")
							.append(((ItemInfo) selectedGroups.get(i)).url)
							.append("\"").toString());
				builder.append("]");
				// Commas go between groups only, never after the last one.
				if (i < selectedGroups.size() - 1)
					builder.append(",");
			}

			builder.append("]}");
			Intent intent = new Intent();
			intent.putExtra("result", builder.toString());
			getActivity().setResult(Activity.RESULT_OK, intent);
		}
		getActivity().finish();
	}

	/**
	 * Returns an error message, or an empty string after appending the current pick to
	 * selectedGroups.
	 */
	private String validateAndAddSelection() {
		// Complex mode needs at least the minimum of each colour and a total above their sum. With
		// columnStart 6 and rowStart 1, red 6 plus blue 1 fails (7 < 8), while red 7 plus blue 1
		// passes.
		if (complexMode) {
			if (redNumsView.getSelectCount() < predictionInfo.columnStart)
				return (new StringBuilder()).append("红球需要至少选择")
						.append(predictionInfo.columnStart).append("个").toString();
			else if (blueNumsView.getSelectCount() < predictionInfo.rowStart)
				return (new StringBuilder()).append("蓝球需要至少选择")
						.append(predictionInfo.rowStart).append("个").toString();
			else if (redNumsView.getSelectCount() + blueNumsView.getSelectCount() < predictionInfo.rowStart
					+ predictionInfo.columnStart + 1)
				return (new StringBuilder())
						.append("红球和蓝球的总球数需要选择多于")
						.append(predictionInfo.rowStart + predictionInfo.columnStart)
						.append("个").toString();
		} else {
			// Single mode needs exactly columnStart red numbers and rowStart blue numbers.
			if (redNumsView.getSelectCount() != predictionInfo.columnStart)
				return (new StringBuilder()).append("红球需要选择")
						.append(predictionInfo.columnStart).append("个").toString();
			else if (blueNumsView.getSelectCount() != predictionInfo.rowStart) {
				return (new StringBuilder()).append("蓝球需要选择")
						.append(predictionInfo.rowStart).append("个").toString();
			}
		}
		ItemInfo item = new ItemInfo(this);
		String s = "";
		// Selected button texts are trimmed and joined with commas in grid order, and the trailing
		// comma is cut, so red 3, 9 and 12 give "3,9,12".
		ArrayList list = redNumsView.getSubItems();
		for (int i = 0; i < list.size(); i++)
			if (((CircleTextButton) list.get(i)).isSelected()) {
				s += "" + ((CircleTextButton) list.get(i)).getText().toString()
						.trim();
				s = s + ",";
			}

		item.label = s.endsWith(",") ? s.substring(0, s.length() - 1) : s;
		s = "";
		ArrayList list1 = blueNumsView.getSubItems();
		for (int j = 0; j < list1.size(); j++)
			if (((CircleTextButton) list1.get(j)).isSelected()) {
				s += "" + ((CircleTextButton) list1.get(j)).getText().toString()
						.trim();
				s = s + ",";
			}

		// The blue numbers go into url the same way. An empty selection leaves url empty, and
		// submitResult then leaves it out of the JSON.
		item.url = s.endsWith(",") ? s.substring(0, s.length() - 1) : s;
		selectedGroups.add(item);
		return "";
	}

}
