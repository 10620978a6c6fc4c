/*
 * Click handler for the Fucai 3D recommendation row. It looks for an app store other than Xiaomi's
 * and opens the configured Fucai 3D package there. The Kaijiang 3D package is opened instead under
 * the condition checked below, and the empty store value is still passed to openMarket.
 */
package com.pelmebex.core.api;

import android.text.TextUtils;
import android.view.View;

import com.pelmebex.core.app.AppConfig;
import com.pelmebex.core.app.AppUtils;

class Fucai3dMarketClickListener implements View.OnClickListener {
	final LatestResultAdapter adapter;

	Fucai3dMarketClickListener(LatestResultAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		String pkg = AppConfig.getFucai3dPackage();
		String store = AppUtils.findStoreExcludingXiaomi(v.getContext());
		// no other store found but the Xiaomi market is installed: open the alternative package
		if (TextUtils.isEmpty(store)
				&& AppUtils.isPackageInstalled(AppConfig.getXiaomiMarketPackage(), v.getContext())) {
			pkg = AppConfig.getKaijiangThreedPackage();
		}
		AppUtils.openMarket(pkg, store, v.getContext());
	}
}
