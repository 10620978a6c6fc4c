/*
 * Shows a single NumsView holding the numbers from span to lineWidth for group-three picks, with a
 * title bar whose icon click triggers a random pick. A pick is complete once at least two numbers
 * are chosen. The save, copy, filter and selected-summary controls are hidden, and the matching
 * content methods return empty strings.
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

public class GroupThreeFragment extends SelectionFragment implements OnCircleSelectedListener {

	protected LinearLayout numsContainer;
	private NumsView numsView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The superclass creates the root view before refreshAll runs on it.
		View rootView = super.onCreateView(inflater, container, savedInstanceState);
		refreshAll();
		return rootView;
	}

	@Override
	protected void bindViews(View rootView) {
		numsContainer = (LinearLayout) rootView.findViewById(ViewIds.nums_layout);
		numsContainer.setVisibility(View.VISIBLE);
		selectedView.setVisibility(View.GONE);
		/*不显示保存按钮*/
		saveButton.setVisibility(View.GONE);
		// getCopyContent returns "" and toggleFilter is empty, so the copy and filter buttons are
		// hidden as well.
		copyButton.setVisibility(View.GONE);
		filterButton.setVisibility(View.GONE);
	}

	@Override
	public void onShakeTriggered(boolean startVibrate) {
		if (startVibrate)
			vibrate();
		// Two random numbers match the minimum that getWarningText requires, so a shake always
		// yields a complete pick.
		numsView.randomSelect(2);
	}

	@Override
	protected void initExtra() {
		// Clearing first keeps repeated initExtra calls from stacking extra number grids.
		numsContainer.removeAllViews();
		numsViews.clear();

		numsView = NumsView.createDefault(getActivity());
		numsView.addNumberRange(lotteryPlan.span, lotteryPlan.lineWidth, true, false);
        // A click on the title bar's icon goes through GroupThreeClickListener to
        // onShakeTriggered(true).
        numsView.addTitleBar("组三选号", "至少选择2个号码", DrawableRes.yao, new GroupThreeClickListener(this));
		numsView.setSelectionListener(this);

		numsContainer.addView(numsView);
		numsViews.add(numsView);
	}

	@Override
	protected void refreshNumsView() {
	}

	@Override
	protected boolean hasSelection() {
		// One pick is enough here, but getWarningText still warns until two are chosen.
		return numsView.getSelectCount() > 0;
	}

	@Override
	protected String getWarningText() {
		// For example, one pick returns the warning and two picks return "", which means valid.
		return numsView.getSelectCount() < 2 ? "需要至少选择2个号码!" : "";
	}

	@Override
	protected void toggleFilter() {
	}

	@Override
	protected String getSaveContent() {
		return "";
	}

	@Override
	protected void refreshNums() {
	}

	@Override
	protected String getCopyContent() {
		return "";
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		int id = v.getId();
		if (id == ViewIds.shaking_btn) {
		}
	}

	@Override
	public void onSelected(CircleTextButton view, int position) {
		refreshNumsView();
	}
}
