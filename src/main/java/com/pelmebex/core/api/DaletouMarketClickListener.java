/*
 * Click handler for the Daletou recommendation row. It opens the configured Daletou package in
 * whichever app store AppUtils finds on the device.
 */
package com.pelmebex.core.api;

import android.view.View;

import com.pelmebex.core.app.AppConfig;
import com.pelmebex.core.app.AppUtils;

class DaletouMarketClickListener implements View.OnClickListener {
	final LatestResultAdapter adapter;

	DaletouMarketClickListener(LatestResultAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		String pkg = AppConfig.getDaletouPackage();
		AppUtils.openMarket(pkg, AppUtils.findAnyStore(v.getContext()), v.getContext());
	}
}
