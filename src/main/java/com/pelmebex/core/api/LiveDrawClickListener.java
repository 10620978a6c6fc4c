/*
 * Opens a webview tab on the live-draw page that WebUrls returns for "shuangseqiu". The builder
 * flags are passed as given, and one extra boolean argument is added.
 */
package com.pelmebex.core.api;

import android.view.View;

import com.pelmebex.common.config.WebUrls;
import com.pelmebex.core.view.webview.WebviewFragment;

import mango.common.tabs.TabbedActivity;

class LiveDrawClickListener implements View.OnClickListener {
	final LatestResultAdapter adapter;

	LiveDrawClickListener(LatestResultAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		TabbedActivity.startItem(v.getContext(),
				WebviewFragment.buildArguments(WebUrls.getLiveUrl("shuangseqiu"), "", true, true, true, false).putBoolean("ksenfp_c0032_", true));
	}
}
