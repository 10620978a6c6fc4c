/*
 * Shows a two-section number picker on top of SelectionFragment: a red range from lotteryPlan.span
 * to lineWidth and a blue range from spanStart to lineStart. initExtra builds both NumsView
 * sections into numsContainer and numsViews. Each tap comes back through onSelected to
 * refreshNumsView, which recomputes the bet line, while refreshNums fills per-number labels from
 * dataManager.profileJson. ChartItem.isVisible(lotteryPlan) decides whether the blue section
 * counts, and the text, count and check methods repeat that test. toggleFilter hands the selection
 * to FilterFragment once the minimums columnStart (red) and rowStart (blue) are met.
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
import com.pelmebex.core.DrawableRes;
import com.pelmebex.core.StringResIds;
import com.pelmebex.core.ViewIds;
import com.pelmebex.core.app.AppConfig;
import com.pelmebex.core.app.PrefsManager;
import com.pelmebex.core.view.CircleTextButton;
import com.pelmebex.core.view.NumsView;
import com.pelmebex.core.view.OnCircleSelectedListener;
import mango.common.tabs.TabbedActivity;

import java.util.ArrayList;

import org.json.JSONObject;

public class DoubleColorFilterFragment extends SelectionFragment implements OnCircleSelectedListener {
	
	/**
	 * Both sections stay null until initExtra runs, which is why refreshNumsView and refreshNums
	 * test for null.
	 */
	NumsView redNums;
	NumsView blueNums;
	
	/**
	 * Parent layout of both sections; initExtra empties it first, so rebuilding never stacks
	 * duplicate sections.
	 */
	protected LinearLayout numsContainer;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = super.onCreateView(inflater, container, savedInstanceState);
		
		refreshAll();
		
		return v;
	}
	
	@Override
	protected void bindViews(View v) {
		numsContainer = (LinearLayout)v.findViewById(ViewIds.nums_layout); 
		numsContainer.setVisibility(View.VISIBLE);
		
		// The filter button is shown only when trends are enabled and the plan name passes one of
		// the two TrendHelper checks; otherwise it keeps whatever visibility the layout gives it.
		if (AppConfig.hasTrend && (TrendHelper.isDaletou(lotteryPlan.name) || TrendHelper.isShuangseqiu(lotteryPlan.name))) {
			filterButton.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public void onShakeTriggered(boolean autoShake) {
		if (autoShake) {
			vibrate();
		}
		// A shake fills each section with its own minimum count, columnStart reds and rowStart
		// blues, so the result already satisfies getWarningText.
		redNums.randomSelect(lotteryPlan.columnStart);
		blueNums.randomSelect(lotteryPlan.rowStart);
	}
	
	@Override
	protected void initExtra() {
		// Both the view tree and the numsViews list are cleared, so the two stay index-aligned
		// (red at 0, blue at 1) on every rebuild.
		numsContainer.removeAllViews();
		numsViews.clear();
		
		redNums = NumsView.createDefault(getActivity());
		redNums.addNumberRange(lotteryPlan.span, lotteryPlan.lineWidth, true);
		redNums.addTitleBar("红球号码", "至少选择"+lotteryPlan.columnStart+"个号码", DrawableRes.yao, new RedRandomClickListener(this));
		redNums.setSelectionListener(this);
		
		numsContainer.addView(redNums);
		numsViews.add(redNums);
		
		blueNums = NumsView.createDefault(getActivity());
		blueNums.addNumberRange(lotteryPlan.spanStart, lotteryPlan.lineStart, false);
		blueNums.addTitleBar("蓝球号码", "至少选择"+lotteryPlan.rowStart+"个号码", DrawableRes.yao, new BlueRandomClickListener(this));
		blueNums.setSelectionListener(this);
		
		numsContainer.addView(blueNums);
		numsViews.add(blueNums);
		
		// The blue section is still created and registered when hidden, so blueNums is never null
		// after initExtra; only its display and its role in counts and text depend on this check.
		if (!ChartItem.isVisible(lotteryPlan)) {
			blueNums.setVisibility(View.GONE);
		}
	}
	
	@Override
	protected String getSaveContent() {
		String content = "";
		
		ArrayList<CircleTextButton> btns = redNums.getSubItems();
		for (int i = 0; i < btns.size(); i++) {
			CircleTextButton btn = (CircleTextButton)btns.get(i);
			if (btn != null && btn.isSelected()) {
				content += btn.getText() + ", ";
			}
		}
		// Drops the trailing ", " left by the loop. For reds 01 and 05 plus blue 09 the result is
		// "01, 05+ 09".
		content = content.substring(0, content.length()-2);
		
		if (ChartItem.isVisible(lotteryPlan)) {
			btns = blueNums.getSubItems();
			if (btns.size() > 0) {
				content += "+ ";
			}
			for (int i = 0; i < btns.size(); i++) {
				CircleTextButton btn = (CircleTextButton)btns.get(i);
				if (btn != null && btn.isSelected()) {
					content += btn.getText() + ", ";
				}
			}
			
			content = content.substring(0, content.length()-2);
		}
		
		return content;
	}
	
	@Override
	protected String getCopyContent() {
		String content = lotteryPlan.label + "选号: ";
		
		content += "\n红球:  ";
		ArrayList<CircleTextButton> btns = redNums.getSubItems();
		for (CircleTextButton btn : btns) {
			if (btn.isSelected()) {
				content += btn.getText() + "  ";
			}
		}
		
		if (ChartItem.isVisible(lotteryPlan)) {
			content += "  \n蓝球:  ";
			btns = blueNums.getSubItems();
			for (CircleTextButton btn : btns) {
				if (btn.isSelected()) {
					content += btn.getText() + "  ";
				}
			}
		}
		
		return content;
	}
	
	@Override
	protected void refreshNumsView() {
		// Guards against taps or refreshes that arrive before the views exist.
		if (redNums == null || selectedView == null) {
			return;
		}
		
		if (ChartItem.isVisible(lotteryPlan)) {
			// The bet count multiplies CommonUtils.binomialCoefficient of each section's selected
			// count against its minimum. The formatted string receives the two selected counts,
			// betCount and betCount*2.
			int betCount = CommonUtils.binomialCoefficient(redNums.getSelectCount(), lotteryPlan.columnStart)
			* CommonUtils.binomialCoefficient(blueNums.getSelectCount(), lotteryPlan.rowStart);
			
			selectedView.setText(getString(StringResIds.selection_has_selected, redNums.getSelectCount(),
					blueNums.getSelectCount(), betCount, betCount*2));
		} else {
			// With blue hidden, only the red factor counts, though the blue selected count is
			// still passed to the string.
			int betCount = CommonUtils.binomialCoefficient(redNums.getSelectCount(), lotteryPlan.columnStart);
			
			selectedView.setText(getString(StringResIds.selection_has_selected_noblue, redNums.getSelectCount(),
					blueNums.getSelectCount(), betCount));
		}
	}
	
	@Override
	protected void refreshNums() {
		JSONObject jsonObj = dataManager.profileJson;
		if (jsonObj == null || !dataManager.profileLoaded) {
			return;
		}
		
		// Both counts include both ends of the range: span 1 and lineWidth 10 give 10 red numbers.
		int redCount = lotteryPlan.lineWidth - lotteryPlan.span + 1;
		int blueCount = lotteryPlan.lineStart - lotteryPlan.spanStart + 1;
		
		try {
			if (jsonObj.has("issue")) {
				issue = jsonObj.optString("issue", "???");
				issueView.setText("第"+issue+"期");
			}
			
			JSONObject missObj = new JSONObject();
			if (jsonObj.has("miss_reds")) {
				missObj = jsonObj.getJSONObject("miss_reds");
			}
			// Labels are rebuilt only when miss_reds has exactly one entry per red number; any
			// other size leaves the current labels in place.
			if (missObj != null && missObj.length() == redCount) {
				if (redNums != null) {
					redNums.clearDescViews();
					for (int i = 0 ; i < missObj.length(); i++) {
						String nums = "";
						// Keys come from CommonUtils.padTwoDigits of the actual number (span + i),
						// not of the index. A missing key gives an empty label, so the positions
						// still line up.
						String num = CommonUtils.padTwoDigits(lotteryPlan.span+i);
						if (missObj.has(num)) {
							nums += missObj.getString(num);
						}
						TextView descView = NumsView.createDescView(getActivity(), nums);
						redNums.addDescViews(new TextView[]{descView});
					}
				}
			}
			
			missObj = new JSONObject();
			if (jsonObj.has("miss_blues")) {
				missObj = jsonObj.getJSONObject("miss_blues");
			}
			if (blueNums != null && missObj != null && missObj.length() == blueCount) {
				blueNums.clearDescViews();
				for (int i = 0 ; i < missObj.length(); i++) {
					String nums = "";
					String num = CommonUtils.padTwoDigits(lotteryPlan.spanStart+i);
					if (missObj.has(num)) {
						nums += missObj.getString(num);
					}
					TextView descView = NumsView.createDescView(getActivity(), nums);
					blueNums.addDescViews(new TextView[]{descView});
				}
			}
			
		} catch (Exception e) {
			// Any JSON failure is only logged, and the labels not yet reached are left as they
			// were.
			e.printStackTrace();
		}
	}

	@Override
	protected boolean hasSelection() {
		// Blue selections count here even when the blue section is hidden.
		if (redNums.getSelectCount() + blueNums.getSelectCount() > 0) {
			return true;
		}
		return false;
	}
	
	@Override
	protected String getWarningText() {
		String warning = "";
		// Red is checked first, so only one warning shows at a time. An empty string means the
		// selection is acceptable.
		if (redNums.getSelectCount() < lotteryPlan.columnStart) {
			warning = "需要至少选择"+lotteryPlan.columnStart+"个红球!";
		} else if (ChartItem.isVisible(lotteryPlan)) {
			if (blueNums.getSelectCount() < lotteryPlan.rowStart) {
				warning = "需要至少选择"+lotteryPlan.rowStart+"个蓝球!";
			}
		}
		return warning;
	}
	
	@Override
	protected void toggleFilter() {
		// The checks mirror getWarningText but report through a Toast. The filter screen opens
		// only when every check passes.
		if (!hasSelection()) {
			Toast.makeText(getActivity(), "未点选号码, 无法进行过滤", Toast.LENGTH_SHORT).show();
		} else if (redNums.getSelectCount() < lotteryPlan.columnStart) {
			Toast.makeText(getActivity(), "需要至少选择"+lotteryPlan.columnStart+"个红球", Toast.LENGTH_SHORT).show();
		} else if (ChartItem.isVisible(lotteryPlan) && blueNums.getSelectCount() < lotteryPlan.rowStart) {
			Toast.makeText(getActivity(), "需要至少选择"+lotteryPlan.rowStart+"个蓝球", Toast.LENGTH_SHORT).show();
		} else {
			// The stored flag is set before FilterFragment opens, so it is in place when that
			// screen starts.
			PrefsManager.getInstance().putBooleanAfterInit(getActivity(), "key_filter_show_save_btn", true);
			Bundle args = new Bundle();
			args.putString("issue", issue);
			args.putIntegerArrayList("numreds", redNums.getSelectNums());
			// These two lists are always sent empty from this screen, so the receiver gets a list
			// under each key.
			args.putIntegerArrayList("numreddans", new ArrayList<Integer>());
			args.putIntegerArrayList("numredtuos", new ArrayList<Integer>());
			args.putIntegerArrayList("numblues", blueNums.getSelectNums());
			
			TabbedActivity.startTab(getActivity(), FilterFragment.class, args);
		}
	}

	@Override
	public void onSelected(CircleTextButton btn, int position) {
		// Each tap on a number recomputes the selected-count and bet line.
		refreshNumsView();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		
		int pId = v.getId();
		
		if (pId == ViewIds.shaking_btn) {
			
		}
	}
	
}
