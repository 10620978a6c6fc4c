/*
 * Feeds page load progress into PlainWebViewFragment's bar and sends page console output to the
 * verbose debug log.
 */
package com.pelmebex.common.lottery;

import android.annotation.TargetApi;
import android.os.Build;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.pelmebex.core.app.DebugLog;

class PlainChromeHandler extends WebChromeClient {
	final PlainWebViewFragment fragment;

	PlainChromeHandler(PlainWebViewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onProgressChanged(WebView view, int progress) {
		// Clamps to at least 10 so early reports match the 10 set at page start; a report of 3
		// draws the bar at 10 percent.
		fragment.updateProgress(Math.max(10, progress));
	}

	@TargetApi(Build.VERSION_CODES.FROYO)
	@Override
	public boolean onConsoleMessage(ConsoleMessage cmsg) {
		DebugLog.logVerbose("webview", "##JSCONSOLE: " + cmsg.message());
		return true;
	}

}
