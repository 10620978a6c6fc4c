/*
 * Attached to the settings popup in onCreateView. However the popup closes, by the settings button
 * or by an outside touch, this restores the button label and applies the popup's changes.
 */
package com.pelmebex.common.lottery;

import android.widget.PopupWindow;

import com.pelmebex.common.trend.TrendChartBuilder;
import com.pelmebex.common.trend.TrendSettings;

class TrendSettingDismissListener implements PopupWindow.OnDismissListener {
	final TrendFragment owner;

	TrendSettingDismissListener(TrendFragment owner) {
		this.owner = owner;
	}

	/**
	 * Applies popup changes: rebuilds chart, view and bars, then re-requests orientation if getActivity() is
	 * non-null.
	 */
	@Override
	public void onDismiss() {
		owner.settingButton.setText(" 设置 ");
		TrendChartBuilder.getInstance().rebuildChart();
		owner.trendView.resetView();
		// rebuildBars creates fresh panels for the new selection count, then refreshBars moves
		// them to the current offset.
		owner.rebuildBars();
		owner.refreshBars();
		if (owner.getActivity() != null) {
			owner.getActivity().setRequestedOrientation(
					TrendSettings.getInstance().getLineStyle());
		}
	}
}
