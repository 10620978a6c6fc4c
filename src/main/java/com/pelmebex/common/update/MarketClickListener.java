/*
 * Handles the store button of MarketUpdateActivity by asking AppUtils to open a store chooser for
 * the given package under a fixed title; the activity itself is left open.
 */
package com.pelmebex.common.update;

import android.view.View;

import com.pelmebex.core.app.AppUtils;

class MarketClickListener implements View.OnClickListener {
	final MarketUpdateActivity activity;
	final String packageName;

	MarketClickListener(MarketUpdateActivity activity, String packageName) {
		this.activity = activity;
		this.packageName = packageName;
	}

	@Override
	public void onClick(View v) {
		AppUtils.openMarketChooser(packageName, "选择应用商店", activity);
	}
}
