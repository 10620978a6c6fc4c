/*
 * A web fragment that reloads its page on every resume that follows a pause; the first resume does
 * not reload, because only onPause sets the flag.
 */
package com.pelmebex.core.view.webview;

import mango.common.tabs.TabItem;

public class ReloadingWebviewFragment extends WebviewFragment {

	private boolean reloadPending = false;

	public static TabItem createArguments(String url, String title, boolean visible, boolean enabled,
			boolean hasBack, boolean download) {
		return new TabItem(ReloadingWebviewFragment.class.getName()).setTitle(title)
				.setVisible(visible).setEnabled(enabled).putString("url", url)
				.putBoolean("khwhb_c0033_", hasBack)
				.putBoolean("khds_c0033_", download);
	}

	@Override
	public void onPause() {
		super.onPause();
		reloadPending = true;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The reload runs after super.onResume has resumed the web view, and clearing the flag
		// keeps it to one reload per pause.
		if (webView != null && reloadPending) {
			webView.reload();
			reloadPending = false;
		}
	}

}
