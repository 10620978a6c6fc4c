/*
 * Header back action for PlainWebViewFragment: goes back in web history when possible, otherwise
 * passes the press to the activity.
 */
package com.pelmebex.common.lottery;

import android.view.View;

class PlainBackClickListener implements View.OnClickListener {
	final PlainWebViewFragment fragment;

	PlainBackClickListener(PlainWebViewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		if (fragment.webView.canGoBack()) {
			fragment.webView.goBack();
		} else {
			fragment.getActivity().onBackPressed();
		}
	}
}
