/*
 * Shows one large selectable button for the tractor bet, which covers three numbers in consecutive
 * ascending or descending order, with a description tip and a shake-enabled title bar. The save,
 * copy, filter and selected-summary controls are hidden, and the content methods return empty
 * strings. initExtra and toggleMisses both go through toggleMissesDes, so the tip's display is set
 * the same way at build time and on toggle.
 */
package com.pelmebex.common.lottery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmebex.core.DrawableRes;
import com.pelmebex.core.ViewIds;
import com.pelmebex.core.view.CircleTextButton;
import com.pelmebex.core.view.NumsView;
import com.pelmebex.core.view.OnCircleSelectedListener;

public class TractorFragment extends SelectionFragment implements OnCircleSelectedListener {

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
	protected void initExtra() {
		// Clearing first keeps repeated initExtra calls from adding a second button.
		numsContainer.removeAllViews();
		numsViews.clear();

		numsView = NumsView.createDefault(getActivity());
		// A single column with an enlarged item scale gives the lone button a full-width, larger
		// cell.
		numsView.columnCount = 1;
		numsView.itemScale = 5.0f;
		
		CircleTextButton button = CircleTextButton.createRedText(getActivity(), "拖拉机", 2.0f, false, 28);

		TextView[] tips = { NumsView.createDescView(getActivity(), "开奖号码的三个号码为以升序或降序连续排列的号码（890、098、901、109除外）") };
		// The tip is added as a description view before the button is added.
		numsView.addDescViews(tips);
		numsView.addNumberItems(new CircleTextButton[] { button });
        // A click on the title bar's icon goes through TractorClickListener to
        // onShakeTriggered(true).
        numsView.addTitleBar("拖拉机", "选1个", DrawableRes.yao, new TractorClickListener(this));
		numsView.setSelectionListener(this);

		numsContainer.addView(numsView);
		numsViews.add(numsView);
		// Runs only after the tip and button are attached, so the display update applies to the
		// finished view.
		toggleMissesDes();
	}

	@Override
	protected void refreshNumsView() {
	}

	@Override
	protected boolean hasSelection() {
		// With a single button, this and getWarningText agree: valid exactly when the button is
		// selected.
		return numsView.getSelectCount() > 0;
	}

	@Override
	protected String getWarningText() {
		return numsView.getSelectCount() < 1 ? "需要至少选择1个!" : "";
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
	protected void toggleMisses() {
		toggleMissesDes();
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

	@Override
	public void onShakeTriggered(boolean startVibrate) {
		if (startVibrate)
			vibrate();
		// With only one button, a random pick of one always selects that button.
		numsView.randomSelect(1);
	}
}
