package com.pelmebex.common.lottery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmebex.common.trend.ChartItem;
import com.pelmebex.common.trend.TrendHelper;
import com.pelmebex.common.util.CommonUtils;
import com.pelmebex.core.ViewIds;
import com.pelmebex.core.StringResIds;
import com.pelmebex.core.app.AppConfig;
import com.pelmebex.core.app.PrefsManager;
import com.pelmebex.core.view.CircleTextButton;
import com.pelmebex.core.view.NumsView;
import mango.common.tabs.TabbedActivity;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * Dan/tuo picking. Dan reds are in every bet, tuo reds fill the remaining red places, and blues
 * are chosen separately.
 */
public class DantuoFragment extends SelectionFragment {

	NumsView danNumsView;
	NumsView tuoNumsView;
	private NumsView blueNumsView;
	protected LinearLayout numsLayout3;

	@Override
	public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
		View localView = super.onCreateView(paramLayoutInflater, paramViewGroup, paramBundle);
		refreshAll();
		return localView;
	}

	@Override
	protected void bindViews(View paramView) {
		this.numsLayout3 = ((LinearLayout) paramView.findViewById(ViewIds.nums_layout));
		this.numsLayout3.setVisibility(View.VISIBLE);
		// The filter is offered only with trend enabled and for the two lotteries checked.
		if ((AppConfig.hasTrend) && ((TrendHelper.isDaletou(this.lotteryPlan.name)) || (TrendHelper.isShuangseqiu(this.lotteryPlan.name))))
			this.filterButton.setVisibility(View.VISIBLE);
	}

	@Override
	public void onShakeTriggered(boolean paramBoolean) {
	}

	@Override
	protected void initExtra() {
		this.danNumsView = NumsView.createDefault(getActivity());
		this.danNumsView.addNumberRange(this.lotteryPlan.span, this.lotteryPlan.lineWidth, true);
		// At most redCount - 1 dan numbers. With 6 reds, up to 5 can be dan, which leaves room for
		// at least one tuo.
		this.danNumsView.addTitle("红球胆码", "需要选择1～" + (-1 + this.lotteryPlan.columnStart) + "个号码");
		this.danNumsView.setSelectionListener(new DanSelectionListener(this));
		this.danNumsView.setSelectAmountMax(-1 + this.lotteryPlan.columnStart);
		this.numsLayout3.addView(this.danNumsView);
		this.numsViews.add(this.danNumsView);
		this.tuoNumsView = NumsView.createDefault(getActivity());
		this.tuoNumsView.addNumberRange(this.lotteryPlan.span, this.lotteryPlan.lineWidth, true);
		this.tuoNumsView.addTitle("红球拖码", "至少选择1个号码");
		this.tuoNumsView.setSelectionListener(new TuoSelectionListener(this));
		// One less than the range size; reds 1..33 allow 32 tuo numbers.
		this.tuoNumsView.setSelectAmountMax(this.lotteryPlan.lineWidth - this.lotteryPlan.span);
		this.numsLayout3.addView(this.tuoNumsView);
		this.numsViews.add(this.tuoNumsView);
		this.blueNumsView = NumsView.createDefault(getActivity());
		this.blueNumsView.addNumberRange(this.lotteryPlan.spanStart, this.lotteryPlan.lineStart, false);
		this.blueNumsView.addTitle("蓝球号码", "至少选择" + this.lotteryPlan.rowStart + "个号码");
		this.blueNumsView.setSelectionListener(new BlueSelectionListener(this));
		this.numsLayout3.addView(this.blueNumsView);
		this.numsViews.add(this.blueNumsView);
		// The blue view is still built and added when hidden, so its counts and listener keep
		// working.
		if (!ChartItem.isVisible(this.lotteryPlan))
			this.blueNumsView.setVisibility(View.GONE);
	}

	/**
	 * Layout: dan numbers, "&", tuo numbers, then "+" and blues when blue is shown.
	 */
	@Override
	protected String getSaveContent() {
		String str = "";
		ArrayList localArrayList1 = this.danNumsView.getSubItems();
		for (int i = 0; i < localArrayList1.size(); i++) {
			CircleTextButton localCircleTextButton3 = (CircleTextButton) localArrayList1.get(i);
			if (localCircleTextButton3 == null)
				continue;
			if (!localCircleTextButton3.isSelected())
				continue;
			str = str + (str.length() > 0 ? "," : "") + localCircleTextButton3.getText();
		}
		str = str + "&";
		ArrayList localArrayList2 = this.tuoNumsView.getSubItems();
		for (int j = 0; j < localArrayList2.size(); j++) {
			CircleTextButton localCircleTextButton2 = (CircleTextButton) localArrayList2.get(j);
			if (localCircleTextButton2 == null)
				continue;
			if (!localCircleTextButton2.isSelected())
				continue;
			str = str + (str.endsWith("&") ? "" : ",") + localCircleTextButton2.getText();
		}
		if (ChartItem.isVisible(this.lotteryPlan)) {
			ArrayList localArrayList3 = this.blueNumsView.getSubItems();
			// The "+" depends on the blue view having items, not on any being selected.
			if (localArrayList3.size() > 0)
				str = str + "+";
			for (int k = 0; ; k++) {
				if (k >= localArrayList3.size())
					break;
				CircleTextButton localCircleTextButton1 = (CircleTextButton) localArrayList3.get(k);
				if (localCircleTextButton1 == null)
					continue;
				if (!localCircleTextButton1.isSelected())
					continue;
				str = str + (str.endsWith("+") ? "" : ",") + localCircleTextButton1.getText();
			}
		}
		return str;
	}

	/**
	 * Readable summary by section, with selected numbers separated by two spaces.
	 */
	@Override
	protected String getHelper() {
		String str2 = this.lotteryPlan.label + "选号: ";
		String str3 = str2 + "\n红球胆码:";
		Iterator localIterator1 = this.danNumsView.getSubItems().iterator();
		while (localIterator1.hasNext()) {
			CircleTextButton localCircleTextButton2 = (CircleTextButton) localIterator1.next();
			str3 = localCircleTextButton2.isSelected() ? str3 + localCircleTextButton2.getText() + "  " : str3;
		}
		String str4 = str3 + "\n红球拖码:";
		Iterator localIterator2 = this.tuoNumsView.getSubItems().iterator();
		while (localIterator2.hasNext()) {
			CircleTextButton localCircleTextButton1 = (CircleTextButton) localIterator2.next();
			str4 = localCircleTextButton1.isSelected() ? str4 + localCircleTextButton1.getText() + "  " : str4;
		}
		if (ChartItem.isVisible(this.lotteryPlan)) {
			str4 = str4 + "\n蓝球:  ";
			Iterator localIterator3 = this.blueNumsView.getSubItems().iterator();
			while (localIterator3.hasNext()) {
				CircleTextButton localCircleTextButton = (CircleTextButton) localIterator3.next();
				str4 = localCircleTextButton.isSelected() ? str4 + localCircleTextButton.getText() + "  " : str4;
			}
		}
		return str4;
	}

	@Override
	protected void refreshNumsView() {
		int i = 0;
		int j = 0;
		int k = 0;
		if ((this.danNumsView == null) || (this.selectedView == null))
			return;
		if (ChartItem.isVisible(this.lotteryPlan)) {
			j = this.danNumsView.getSelectCount();
			k = this.tuoNumsView.getSelectCount();
			int m = this.blueNumsView.getSelectCount();
			int n = 0;
			// bet count: remaining reds drawn from the tuo numbers, times blue combinations
			if ((j + k >= this.lotteryPlan.columnStart) && (m >= this.lotteryPlan.rowStart))
				n = CommonUtils.binomialCoefficient(k, this.lotteryPlan.columnStart - j) * CommonUtils.binomialCoefficient(m, this.lotteryPlan.rowStart);
			// Price is 2 per bet. 2 dan, 6 tuo, redCount 6 and 1 blue with blueCount 1 give C(6,4)
			// × C(1,1) = 15 bets, 30.
			i = n * 2;
			this.selectedView.setText(getString(StringResIds.selection_has_selected_dantuo, new Object[] { Integer.valueOf(j), Integer.valueOf(k), Integer.valueOf(m), Integer.valueOf(n), Integer.valueOf(i) }));
		} else {
			// Without blue, only the three selection counts are shown and no bet total is
			// computed.
			j = this.danNumsView.getSelectCount();
			k = this.tuoNumsView.getSelectCount();
			int i1 = this.blueNumsView.getSelectCount();
			this.selectedView.setText(getString(StringResIds.selection_has_selected_dantuo_noblue, new Object[] { Integer.valueOf(j), Integer.valueOf(k), Integer.valueOf(i1) }));
		}
	}

	@Override
	protected void refreshNums() {
		// Does nothing until miss data has been loaded.
		if ((this.dataManager.profileJson == null) || (!this.dataManager.profileLoaded))
			return;
		// Miss maps are used only if they hold one entry per number. Reds 1..33 need exactly 33
		// entries.
		int i = this.lotteryPlan.lineWidth - this.lotteryPlan.span + 1;
		int j = this.lotteryPlan.lineStart;
		int k = this.lotteryPlan.spanStart;
		try {
			int m = j - k + 1;
			if (this.dataManager.profileJson.has("issue")) {
				this.issue = this.dataManager.profileJson.optString("issue", "???");
				this.issueView.setText("第" + this.issue + "期");
			}
			JSONObject localJSONObject1 = new JSONObject();
			if (this.dataManager.profileJson.has("miss_reds"))
				localJSONObject1 = this.dataManager.profileJson.getJSONObject("miss_reds");
			if ((localJSONObject1 != null) && (localJSONObject1.length() == i)) {
				if (this.danNumsView != null) {
					this.danNumsView.clearDescViews();
					for (int i4 = 0; i4 < localJSONObject1.length(); i4++) {
						String str1 = "";
						// Keys are two-digit positions counted from 01, not from redMin. A missing
						// key shows as empty text.
						String str2 = CommonUtils.padTwoDigits(i4 + 1);
						if (localJSONObject1.has(str2))
							str1 = localJSONObject1.getString(str2);
						this.danNumsView.addDescViews(new TextView[] { NumsView.createDescView(getActivity(), str1) });
					}
				}
				if (this.tuoNumsView != null) {
					this.tuoNumsView.clearDescViews();
					for (int i3 = 0; i3 < localJSONObject1.length(); i3++) {
						String str1 = "";
						String str2 = CommonUtils.padTwoDigits(i3 + 1);
						if (localJSONObject1.has(str2))
							str1 = localJSONObject1.getString(str2);
						this.tuoNumsView.addDescViews(new TextView[] { NumsView.createDescView(getActivity(), str1) });
					}
				}
			}
			JSONObject localJSONObject2 = new JSONObject();
			if (this.dataManager.profileJson.has("miss_blues"))
				localJSONObject2 = this.dataManager.profileJson.getJSONObject("miss_blues");
			// A blue mismatch returns after the red descriptions are already applied.
			if ((this.blueNumsView == null) || (localJSONObject2 == null) || (localJSONObject2.length() != m))
				return;
			this.blueNumsView.clearDescViews();
			for (int i2 = 0; i2 < localJSONObject2.length(); i2++) {
				String str1 = "";
				String str2 = CommonUtils.padTwoDigits(i2 + 1);
				if (localJSONObject2.has(str2))
					str1 = localJSONObject2.getString(str2);
				this.blueNumsView.addDescViews(new TextView[] { NumsView.createDescView(getActivity(), str1) });
			}
		} catch (Exception localException) {
			localException.printStackTrace();
		}
	}

	@Override
	protected void toggleMisses() {
		// Toggles only once miss data exists; otherwise the button is forced off.
		if (this.dataManager.profileJson != null) {
			this.missesButton.setSelected(!this.missesButton.isSelected());
			this.danNumsView.setNeedShowDes(this.missesButton.isSelected());
			this.tuoNumsView.setNeedShowDes(this.missesButton.isSelected());
			this.blueNumsView.setNeedShowDes(this.missesButton.isSelected());
		} else {
			Toast.makeText(getActivity(), "还未获取遗漏数据, 请稍候重试", Toast.LENGTH_SHORT).show();
			this.missesButton.setSelected(false);
		}
	}

	@Override
	protected boolean hasSelection() {
		// Blue selections count even when the blue view is hidden.
		return (this.danNumsView.getSelectCount() + this.tuoNumsView.getSelectCount() + this.blueNumsView.getSelectCount() > 0);
	}

	@Override
	protected String getWarningText() {
		String str = "";
		// Checks run in order: dan count in 1..redCount-1, then at least one tuo and dan+tuo ≥
		// redCount, then blues. Returns "" when all pass.
		if ((this.danNumsView.getSelectCount() > 0) && (this.danNumsView.getSelectCount() < this.lotteryPlan.columnStart)) {
			if ((this.tuoNumsView.getSelectCount() > 0) && (this.danNumsView.getSelectCount() + this.tuoNumsView.getSelectCount() >= this.lotteryPlan.columnStart)) {
				if ((ChartItem.isVisible(this.lotteryPlan)) && (this.blueNumsView.getSelectCount() < this.lotteryPlan.rowStart))
					str = "需要至少选择" + this.lotteryPlan.rowStart + "个蓝球!";
			} else
				str = "需要至少选择" + this.lotteryPlan.columnStart + "个红球!";
		} else
			str = "需要选择1～" + (-1 + this.lotteryPlan.columnStart) + "个红球胆码!";
		return str;
	}

	@Override
	protected void toggleFilter() {
		// Requires some selection, dan+tuo ≥ redCount, and enough blues when blue is shown. The
		// dan range is not checked here.
		if (!hasSelection()) {
			Toast.makeText(getActivity(), "未点选号码, 无法进行过滤", Toast.LENGTH_SHORT).show();
			return;
		}
		if (this.danNumsView.getSelectCount() + this.tuoNumsView.getSelectCount() < this.lotteryPlan.columnStart) {
			Toast.makeText(getActivity(), "需要至少选择" + this.lotteryPlan.columnStart + "个红球!", Toast.LENGTH_SHORT).show();
			return;
		}
		if ((ChartItem.isVisible(this.lotteryPlan)) && (this.blueNumsView.getSelectCount() < this.lotteryPlan.rowStart)) {
			Toast.makeText(getActivity(), "需要至少选择" + this.lotteryPlan.rowStart + "个蓝球", Toast.LENGTH_SHORT).show();
			return;
		}

		PrefsManager.getInstance().putBooleanAfterInit(getActivity(), "key_filter_show_save_btn", true);
		Bundle localBundle = new Bundle();
		localBundle.putString("issue", this.issue);
		// numreds is sent empty; the dan and tuo lists carry the reds.
		localBundle.putIntegerArrayList("numreds", new ArrayList());
		localBundle.putIntegerArrayList("numreddans", this.danNumsView.getSelectNums());
		localBundle.putIntegerArrayList("numredtuos", this.tuoNumsView.getSelectNums());
		localBundle.putIntegerArrayList("numblues", this.blueNumsView.getSelectNums());
		TabbedActivity.startTab(getActivity(), FilterFragment.class, localBundle);
	}

	@Override
	public void onClick(View paramView) {
		super.onClick(paramView);
		int i = paramView.getId();
		if (i == ViewIds.shaking_btn) {

		}
	}
}
