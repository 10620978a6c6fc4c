/*
 * Shows one NumsView per position. Each offers the numbers span through lineWidth, and initExtra
 * builds lotteryPlan.gap - lotteryPlan.offset of them into numsContainer and numsViews. The
 * filter, save and copy buttons and the selected-count line are hidden. The selection is read
 * through hasSelection, getWarningText and the save and copy text builders, each of which walks
 * numsViews in position order. refreshNums labels every number from profileJson's miss_reds, whose
 * keys run on across positions.
 */
package com.pelmebex.common.lottery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmebex.common.util.CommonUtils;
import com.pelmebex.core.LayoutResIds;
import com.pelmebex.core.ViewIds;
import com.pelmebex.core.app.AppUtils;
import com.pelmebex.core.view.CircleTextButton;
import com.pelmebex.core.view.NumsView;
import com.pelmebex.core.view.OnCircleSelectedListener;

import java.util.ArrayList;

import org.json.JSONObject;

public class PositionFilterFragmentB extends SelectionFragment implements OnCircleSelectedListener {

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
		
		// This screen offers no filter, save or copy action, so all three buttons are hidden once
		// the views are bound.
		filterButton.setVisibility(View.GONE);
		saveButton.setVisibility(View.GONE);
		copyButton.setVisibility(View.GONE);
	}
	
	@Override
	public void onShakeTriggered(boolean autoShake) {
		if (autoShake) {
			vibrate();
		}
		
		// A shake picks exactly one random number in every position.
		for (int i = 0; i < numsViews.size(); i++) {
			NumsView numsView = (NumsView)numsViews.get(i);
			numsView.randomSelect(1);
		}
	}
	
	@Override
	protected void initExtra() {
		numsContainer.removeAllViews();
		numsViews.clear();
		
		// Example: gap 5 and offset 2 give 3 position rows, numbered 0 to 2.
		int positionCount = lotteryPlan.gap - lotteryPlan.offset;
		LayoutInflater inflater = LayoutInflater.from(getActivity());
		
		for (int i = 0; i < positionCount; i++) {
			// Inflated without a parent; the row is attached to numsContainer below.
			LinearLayout posItem = (LinearLayout) inflater.inflate(LayoutResIds.selection_item_layout, null);
			TextView posTitle = (TextView)posItem.findViewById(ViewIds.item_title);
			// Each row title comes from CommonUtils.placeValueName of columnStart and the row
			// index, passed through CommonUtils.insertNewlines.
			posTitle.setText(CommonUtils.insertNewlines(CommonUtils.placeValueName(lotteryPlan.columnStart, i)));
			
			AppUtils.setChildVisibility(posItem, ViewIds.item_subtitle, View.GONE);
			
			// Half the range per row, rounded down: span 0 and lineWidth 9 give 10 numbers and 5
			// per row, and 11 numbers would also give 5.
			int numPerRow = (lotteryPlan.lineWidth - lotteryPlan.span +1) / 2;
			NumsView posNums = (NumsView) posItem.findViewById(ViewIds.item_nums);
			posNums.configure(numPerRow, CommonUtils.dpToPxHalfScale(getActivity(), 4.0f), 0, 2.5f);
			posNums.addNumberRange(lotteryPlan.span, lotteryPlan.lineWidth, true, false);
			posNums.setSelectionListener(this);
			
			numsContainer.addView(posItem);
			// numsViews keeps the same order as the rows, which the text builders and refreshNums
			// use as the position index.
			numsViews.add(posNums);
		}
	}
	
	@Override
	protected String getSaveContent() {
		String save = "";
		
		for (int i = 0; i < numsViews.size(); i++) {
			NumsView numsView = (NumsView)numsViews.get(i);
			
			ArrayList<CircleTextButton> buttons = numsView.getSubItems();
			int selected = 0;
			for (int j = 0; j < buttons.size(); j++) {
				CircleTextButton btn = buttons.get(j);
				if (btn != null && btn.isSelected()) {
					// Numbers within one position are joined by commas, and positions by "-".
					// Picks {3} and {1, 5} give "3-1,5", and a position with nothing picked leaves
					// an empty slot between dashes.
					save += "" + (selected > 0 ? "," : "");
					save += btn.getText();
					selected += 1;
				}
			}
			
			save += (i < numsViews.size()-1 ? "-" : "");
		}
		
		return save;
	}
	
	@Override
	protected String getCopyContent() {
		String msg = lotteryPlan.label + "选号: ";

		for (int i = 0; i < numsViews.size(); i++) {
			NumsView numsView = (NumsView)numsViews.get(i);
			
			// Each position gets its own line, headed by the same placeValueName used for its
			// title.
			msg += "\n" + CommonUtils.placeValueName(lotteryPlan.columnStart, i) + " ";
			
			ArrayList<CircleTextButton> buttons = numsView.getSubItems();
			for (CircleTextButton btn : buttons) {
				if (btn.isSelected()) {
					msg += btn.getText() + "  ";
				}
			}
		}
		
		return msg;
	}
	
	@Override
	protected void refreshNumsView() {
		// This screen has no count line, so every refresh just keeps it hidden.
		selectedView.setVisibility(View.GONE);
	}

	@Override
	protected void refreshNums() {
		JSONObject profile = dataManager.profileJson;
		if (profile == null || !dataManager.profileLoaded) {
			return;
		}
		
		int redCount = lotteryPlan.lineWidth - lotteryPlan.span + 1;
		// miss_reds must hold redCount * gap entries. Only gap - offset views exist, so keys past
		// the last view are not read.
		int posCount = lotteryPlan.gap;
		
		try {
			int count = redCount * posCount;
			if (profile.has("issue")) {
				issue = profile.optString("issue", "???");
				issueView.setText("第"+issue+"期");
			}
			
			JSONObject missReds = new JSONObject();
			if (profile.has("miss_reds")) {
				missReds = profile.getJSONObject("miss_reds");
			}
			
			// On a size mismatch no labels are added at all.
			if (missReds != null && missReds.length() == count) {
				for (int i = 0; i < numsViews.size(); i++) {
					NumsView numsView = (NumsView)numsViews.get(i);
					
					TextView[] descViews = new TextView[redCount];
					for (int j = 0 ; j < redCount; j++) {
						String missText = "";
						// Keys run on across positions: with 10 numbers per position, position 0
						// reads keys for 0 to 9 and position 1 reads keys for 10 to 19, each
						// formatted by CommonUtils.padTwoDigits.
						String key = CommonUtils.padTwoDigits(i*redCount+j);
						if (missReds.has(key)) {
							missText += missReds.getString(key);
						}
						descViews[j] = NumsView.createDescView(getActivity(), missText);
					}
					
					// One label per number is built first, then handed to the view in a single
					// call.
					numsView.addDescViews(descViews);
				}
			}
			
		} catch (Exception e) {
			// Any JSON failure is only logged; positions already labelled keep their labels.
			e.printStackTrace();
		}		
	}
	
	@Override
	protected boolean hasSelection() {
		// True when any position has at least one pick.
		boolean hasSelection = false;
		
		int selectCount = 0;
		for (int i = 0; i < numsViews.size(); i++) {
			NumsView numsView = (NumsView)numsViews.get(i);
			selectCount += numsView.getSelectCount();
		}
		if (selectCount > 0) {
			hasSelection = true;
		}
		
		return hasSelection;
	}
	
	@Override
	protected String getWarningText() {
		String msg = "";
		
		// One pick in any position is enough to clear the warning. An empty string means
		// acceptable.
		boolean hasSelection = false;
		for (int i = 0; i < numsViews.size(); i++) {
			NumsView numsView = (NumsView)numsViews.get(i);
			if (numsView.getSelectCount() > 0) {
				hasSelection = true;
				break;
			}
		}
		if (!hasSelection) {
			msg = "请至少选择一注号码";
		}
		
		return msg;
	}
	
	@Override
	protected void toggleFilter() {
		
	}

	@Override
	public void onSelected(CircleTextButton btn, int position) {
		refreshNumsView();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		
		int id = v.getId();
		
		if (id == ViewIds.shaking_btn) {
			
		}
	}
	
}
