/*
 * Builds three number grids (dan reds, tuo reds and blues) in the nums layout and keeps a summary
 * line, a miss overlay, a saved-text format and a filter hand-off in step with them. Each grid's
 * selection listener calls refreshNumsView, and the dan and tuo listeners also disable the
 * matching number in the other grid while it is picked. refreshNums fills per-number miss text
 * from the data manager's profile JSON once it has loaded, and toggleMisses shows or hides that
 * text. Whether blues count at all depends on ChartItem.isVisible for the plan, which is checked
 * in bet counting, saving, copying, warnings and filtering.
 */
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

public class DantuoFragment extends SelectionFragment {

	/**
	 * Package-private so the dan and tuo selection listeners can read and change each other's
	 * grid.
	 */
	NumsView danNumsView;
	NumsView tuoNumsView;
	private NumsView blueNumsView;
	protected LinearLayout numsLayout3;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		refreshAll();
		return view;
	}

	@Override
	protected void bindViews(View view) {
		this.numsLayout3 = ((LinearLayout) view.findViewById(ViewIds.nums_layout));
		this.numsLayout3.setVisibility(View.VISIBLE);
		// The filter button appears only when trend support is on and TrendHelper recognises the
		// plan name as one of its two checked lotteries.
		if ((AppConfig.hasTrend) && ((TrendHelper.isDaletou(this.lotteryPlan.name)) || (TrendHelper.isShuangseqiu(this.lotteryPlan.name))))
			this.filterButton.setVisibility(View.VISIBLE);
	}

	@Override
	public void onShakeTriggered(boolean randomByUser) {
	}

	@Override
	protected void initExtra() {
		this.danNumsView = NumsView.createDefault(getActivity());
		this.danNumsView.addNumberRange(this.lotteryPlan.span, this.lotteryPlan.lineWidth, true);
		// The dan grid accepts at most columnStart - 1 numbers, so at least one red must come from
		// tuo. For example, columnStart 6 gives the hint "1～5" and a maximum of 5.
		this.danNumsView.addTitle("红球胆码", "需要选择1～" + (-1 + this.lotteryPlan.columnStart) + "个号码");
		this.danNumsView.setSelectionListener(new DanSelectionListener(this));
		this.danNumsView.setSelectAmountMax(-1 + this.lotteryPlan.columnStart);
		this.numsLayout3.addView(this.danNumsView);
		this.numsViews.add(this.danNumsView);
		this.tuoNumsView = NumsView.createDefault(getActivity());
		this.tuoNumsView.addNumberRange(this.lotteryPlan.span, this.lotteryPlan.lineWidth, true);
		this.tuoNumsView.addTitle("红球拖码", "至少选择1个号码");
		this.tuoNumsView.setSelectionListener(new TuoSelectionListener(this));
		// The tuo grid is capped at lineWidth - span picks.
		this.tuoNumsView.setSelectAmountMax(this.lotteryPlan.lineWidth - this.lotteryPlan.span);
		this.numsLayout3.addView(this.tuoNumsView);
		this.numsViews.add(this.tuoNumsView);
		this.blueNumsView = NumsView.createDefault(getActivity());
		this.blueNumsView.addNumberRange(this.lotteryPlan.spanStart, this.lotteryPlan.lineStart, false);
		this.blueNumsView.addTitle("蓝球号码", "至少选择" + this.lotteryPlan.rowStart + "个号码");
		this.blueNumsView.setSelectionListener(new BlueSelectionListener(this));
		this.numsLayout3.addView(this.blueNumsView);
		this.numsViews.add(this.blueNumsView);
		// The blue grid is still created and registered when hidden, so methods that read its
		// counts without checking visibility do not fail.
		if (!ChartItem.isVisible(this.lotteryPlan))
			this.blueNumsView.setVisibility(View.GONE);
	}

	/**
	 * Builds the saved form "dans&tuos+blues", for example "03,07&11,15,20+05". The "&" is always
	 * written, and "+" is added whenever the blue grid has items, even if none are selected. Null
	 * and unselected buttons are skipped.
	 */
	@Override
	protected String getSaveContent() {
		String content = "";
		ArrayList danItems = this.danNumsView.getSubItems();
		for (int i = 0; i < danItems.size(); i++) {
			CircleTextButton button = (CircleTextButton) danItems.get(i);
			if (button == null)
				continue;
			if (!button.isSelected())
				continue;
			content = content + (content.length() > 0 ? "," : "") + button.getText();
		}
		content = content + "&";
		ArrayList tuoItems = this.tuoNumsView.getSubItems();
		for (int i = 0; i < tuoItems.size(); i++) {
			CircleTextButton button = (CircleTextButton) tuoItems.get(i);
			if (button == null)
				continue;
			if (!button.isSelected())
				continue;
			// A tuo number directly after "&" gets no comma, and later ones do, so an empty tuo
			// part leaves "03,07&".
			content = content + (content.endsWith("&") ? "" : ",") + button.getText();
		}
		if (ChartItem.isVisible(this.lotteryPlan)) {
			ArrayList blueItems = this.blueNumsView.getSubItems();
			if (blueItems.size() > 0)
				content = content + "+";
			for (int i = 0; ; i++) {
				if (i >= blueItems.size())
					break;
				CircleTextButton button = (CircleTextButton) blueItems.get(i);
				if (button == null)
					continue;
				if (!button.isSelected())
					continue;
				// The same rule as the tuo part applies here, keyed on a trailing "+".
				content = content + (content.endsWith("+") ? "" : ",") + button.getText();
			}
		}
		return content;
	}

	@Override
	protected String getCopyContent() {
		// Builds readable text with each selected number followed by two spaces, one line per
		// part. Unlike getSaveContent, this assumes no null buttons.
		String text = this.lotteryPlan.label + "选号: \n红球胆码:";
		Iterator dans = this.danNumsView.getSubItems().iterator();
		while (dans.hasNext()) {
			CircleTextButton button = (CircleTextButton) dans.next();
			text = button.isSelected() ? text + button.getText() + "  " : text;
		}
		text = text + "\n红球拖码:";
		Iterator tuos = this.tuoNumsView.getSubItems().iterator();
		while (tuos.hasNext()) {
			CircleTextButton button = (CircleTextButton) tuos.next();
			text = button.isSelected() ? text + button.getText() + "  " : text;
		}
		if (ChartItem.isVisible(this.lotteryPlan)) {
			text = text + "\n蓝球:  ";
			Iterator blues = this.blueNumsView.getSubItems().iterator();
			while (blues.hasNext()) {
				CircleTextButton button = (CircleTextButton) blues.next();
				text = button.isSelected() ? text + button.getText() + "  " : text;
			}
		}
		return text;
	}

	@Override
	protected void refreshNumsView() {
		int price = 0;
		int danCount = 0;
		int tuoCount = 0;
		// Listeners can call this before the grids or the summary view exist, so it does nothing
		// until both are set.
		if ((this.danNumsView == null) || (this.selectedView == null))
			return;
		if (ChartItem.isVisible(this.lotteryPlan)) {
			danCount = this.danNumsView.getSelectCount();
			tuoCount = this.tuoNumsView.getSelectCount();
			int blueCount = this.blueNumsView.getSelectCount();
			// Stays zero, and so does the price, until the reds total at least columnStart and the
			// blues reach rowStart.
			int betCount = 0;
			// bet count: remaining reds drawn from the tuo numbers, times blue combinations
			if ((danCount + tuoCount >= this.lotteryPlan.columnStart) && (blueCount >= this.lotteryPlan.rowStart))
				betCount = CommonUtils.binomialCoefficient(tuoCount, this.lotteryPlan.columnStart - danCount) * CommonUtils.binomialCoefficient(blueCount, this.lotteryPlan.rowStart);
			// For example, with columnStart 6, rowStart 1, 2 dans, 6 tuos and 2 blues: C(6,4)=15
			// times C(2,1)=2 gives 30 bets, and a price of 60.
			price = betCount * 2;
			this.selectedView.setText(getString(StringResIds.selection_has_selected_dantuo, new Object[] { Integer.valueOf(danCount), Integer.valueOf(tuoCount), Integer.valueOf(blueCount), Integer.valueOf(betCount), Integer.valueOf(price) }));
		} else {
			danCount = this.danNumsView.getSelectCount();
			tuoCount = this.tuoNumsView.getSelectCount();
			int blueCount = this.blueNumsView.getSelectCount();
			// Without blues only the three counts are shown; no bet count or price is computed.
			this.selectedView.setText(getString(StringResIds.selection_has_selected_dantuo_noblue, new Object[] { Integer.valueOf(danCount), Integer.valueOf(tuoCount), Integer.valueOf(blueCount) }));
		}
	}

	@Override
	protected void refreshNums() {
		// Miss data is applied only once the profile JSON is present and marked loaded.
		if ((this.dataManager.profileJson == null) || (!this.dataManager.profileLoaded))
			return;
		// The number of red values the grids hold; a miss object of any other size is ignored for
		// the reds.
		int redCount = this.lotteryPlan.lineWidth - this.lotteryPlan.span + 1;
		try {
			int blueCount = this.lotteryPlan.lineStart - this.lotteryPlan.spanStart + 1;
			if (this.dataManager.profileJson.has("issue")) {
				this.issue = this.dataManager.profileJson.optString("issue", "???");
				this.issueView.setText("第" + this.issue + "期");
			}
			JSONObject redMisses = new JSONObject();
			if (this.dataManager.profileJson.has("miss_reds"))
				redMisses = this.dataManager.profileJson.getJSONObject("miss_reds");
			if ((redMisses != null) && (redMisses.length() == redCount)) {
				if (this.danNumsView != null) {
					this.danNumsView.clearDescViews();
					for (int i = 0; i < redMisses.length(); i++) {
						String miss = "";
						// Miss keys are padded from the 1-based position, so position 0 reads key
						// "01". A missing key leaves empty text, which keeps the description list
						// aligned with the buttons.
						String key = CommonUtils.padTwoDigits(i + 1);
						if (redMisses.has(key))
							miss = redMisses.getString(key);
						this.danNumsView.addDescViews(new TextView[] { NumsView.createDescView(getActivity(), miss) });
					}
				}
				if (this.tuoNumsView != null) {
					this.tuoNumsView.clearDescViews();
					for (int i = 0; i < redMisses.length(); i++) {
						String miss = "";
						String key = CommonUtils.padTwoDigits(i + 1);
						if (redMisses.has(key))
							miss = redMisses.getString(key);
						this.tuoNumsView.addDescViews(new TextView[] { NumsView.createDescView(getActivity(), miss) });
					}
				}
			}
			JSONObject blueMisses = new JSONObject();
			if (this.dataManager.profileJson.has("miss_blues"))
				blueMisses = this.dataManager.profileJson.getJSONObject("miss_blues");
			// When the blue miss data is missing or the wrong size, the method returns after the
			// red grids are already updated.
			if ((this.blueNumsView == null) || (blueMisses == null) || (blueMisses.length() != blueCount))
				return;
			this.blueNumsView.clearDescViews();
			for (int i = 0; i < blueMisses.length(); i++) {
				String miss = "";
				String key = CommonUtils.padTwoDigits(i + 1);
				if (blueMisses.has(key))
					miss = blueMisses.getString(key);
				this.blueNumsView.addDescViews(new TextView[] { NumsView.createDescView(getActivity(), miss) });
			}
		} catch (Exception e) {
			// Any JSON error is only printed, so grids updated before the failure keep their new
			// descriptions.
			e.printStackTrace();
		}
	}

	@Override
	protected void toggleMisses() {
		// The toggle works only once profile JSON exists. Until then the button is forced back to
		// unselected so it cannot show a state with no data behind it.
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
		return (this.danNumsView.getSelectCount() + this.tuoNumsView.getSelectCount() + this.blueNumsView.getSelectCount() > 0);
	}

	@Override
	protected String getWarningText() {
		String warning = "";
		// Checks in order and reports the first failure: dan count within 1 to columnStart - 1,
		// then at least one tuo with enough reds in total, then enough blues when blues apply. An
		// empty string means the picks are complete.
		if ((this.danNumsView.getSelectCount() > 0) && (this.danNumsView.getSelectCount() < this.lotteryPlan.columnStart)) {
			if ((this.tuoNumsView.getSelectCount() > 0) && (this.danNumsView.getSelectCount() + this.tuoNumsView.getSelectCount() >= this.lotteryPlan.columnStart)) {
				if ((ChartItem.isVisible(this.lotteryPlan)) && (this.blueNumsView.getSelectCount() < this.lotteryPlan.rowStart))
					warning = "需要至少选择" + this.lotteryPlan.rowStart + "个蓝球!";
			} else
				warning = "需要至少选择" + this.lotteryPlan.columnStart + "个红球!";
		} else
			warning = "需要选择1～" + (-1 + this.lotteryPlan.columnStart) + "个红球胆码!";
		return warning;
	}

	@Override
	protected void toggleFilter() {
		if (!hasSelection()) {
			Toast.makeText(getActivity(), "未点选号码, 无法进行过滤", Toast.LENGTH_SHORT).show();
			return;
		}
		// Dan and tuo together must reach columnStart before filtering. The dan-only limits that
		// getWarningText enforces are not checked here.
		if (this.danNumsView.getSelectCount() + this.tuoNumsView.getSelectCount() < this.lotteryPlan.columnStart) {
			Toast.makeText(getActivity(), "需要至少选择" + this.lotteryPlan.columnStart + "个红球!", Toast.LENGTH_SHORT).show();
			return;
		}
		if ((ChartItem.isVisible(this.lotteryPlan)) && (this.blueNumsView.getSelectCount() < this.lotteryPlan.rowStart)) {
			Toast.makeText(getActivity(), "需要至少选择" + this.lotteryPlan.rowStart + "个蓝球", Toast.LENGTH_SHORT).show();
			return;
		}

		PrefsManager.getInstance().putBooleanAfterInit(getActivity(), "key_filter_show_save_btn", true);
		Bundle args = new Bundle();
		args.putString("issue", this.issue);
		// The plain red list is sent empty because the reds go as separate dan and tuo lists.
		args.putIntegerArrayList("numreds", new ArrayList());
		args.putIntegerArrayList("numreddans", this.danNumsView.getSelectNums());
		args.putIntegerArrayList("numredtuos", this.tuoNumsView.getSelectNums());
		args.putIntegerArrayList("numblues", this.blueNumsView.getSelectNums());
		TabbedActivity.startTab(getActivity(), FilterFragment.class, args);
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		int id = view.getId();
		if (id == ViewIds.shaking_btn) {

		}
	}
}
