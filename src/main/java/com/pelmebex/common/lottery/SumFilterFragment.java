/*
 * Shows a single NumsView of sum values on top of SelectionFragment, with the count line and the
 * save, copy and filter buttons hidden. initExtra builds the view into numsContainer and
 * numsViews. A shake, or the title bar's random button through SumRandomClickListener, selects one
 * value. hasSelection and getWarningText both require at least one selected value.
 */
package com.pelmebex.common.lottery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelmebex.core.DrawableRes;
import com.pelmebex.core.ViewIds;
import com.pelmebex.core.view.CircleTextButton;
import com.pelmebex.core.view.NumsView;
import com.pelmebex.core.view.OnCircleSelectedListener;

public class SumFilterFragment extends SelectionFragment implements OnCircleSelectedListener {

	private NumsView sumNums;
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
		
		// The count line is hidden once, at bind time, so nothing needs to refresh it here.
		selectedView.setVisibility(View.GONE);
		
		saveButton.setVisibility(View.GONE);
		copyButton.setVisibility(View.GONE);
		filterButton.setVisibility(View.GONE);
	}
	
	@Override
	public void onShakeTriggered(boolean autoShake) {
		if (autoShake) {
			vibrate();
		}
		// One random value matches the minimum of one stated in the title bar.
		sumNums.randomSelect(1);
	}
	
	@Override
	protected void initExtra() {
		numsContainer.removeAllViews();
		numsViews.clear();
		
		sumNums = NumsView.createDefault(getActivity());
		// The range covers every sum of gap numbers drawn from span to lineWidth: span 0,
		// lineWidth 9 and gap 3 give 0 to 27.
		sumNums.addNumberRange(lotteryPlan.span*lotteryPlan.gap, 
				lotteryPlan.lineWidth*lotteryPlan.gap, true, false);
		sumNums.addTitleBar("和值选号", "至少选择1个号码", DrawableRes.yao, new SumRandomClickListener(this));
		sumNums.setSelectionListener(this);
		
		numsContainer.addView(sumNums);
		numsViews.add(sumNums);
	}
	
	@Override
	protected String getSaveContent() {
		String content = "";
		
		return content;
	}
	
	@Override
	protected String getCopyContent() {
		String content = "";
		
		return content;
	}
	
	@Override
	protected void refreshNumsView() {
		
	}

	@Override
	protected void refreshNums() {
		
	}

	@Override
	protected boolean hasSelection() {
		if (sumNums.getSelectCount() > 0) {
			return true;
		}
		return false;
	}
	
	@Override
	protected String getWarningText() {
		String warning = "";
		// An empty string means at least one value is selected.
		if (sumNums.getSelectCount() < 1) {
			warning = "需要至少选择1个号码!";
		}
		return warning;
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
		
		int pId = v.getId();
		
		if (pId == ViewIds.shaking_btn) {
			
		}
	}
	
}
