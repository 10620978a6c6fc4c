/*
 * Header back button: steps back in the web view's history, or hands the press to the activity
 * once no history remains.
 */
package com.pelmebex.core.view.webview;

import android.view.View;

/**
 * 回退按钮
 */
class GoBackClickListener implements View.OnClickListener {
	final WebviewFragment fragment;

	GoBackClickListener(WebviewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.webView.canGoBack()) {
			fragment.webView.goBack();
		} else {
			fragment.getActivity().onBackPressed();
		}
	}
}
