/*
 * Hides the fragment's progress bar, which is posted 300 ms after progress reaches 100, and does
 * nothing while no bar has been found.
 */
package com.pelmebex.core.view.webview;

import android.view.View;

//隐藏进度条
class HideProgressTask implements Runnable {
	final WebviewFragment fragment;

	HideProgressTask(WebviewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		if (fragment.progressBar != null) {
			fragment.progressBar.setVisibility(View.GONE);
		}
	}
}
