/*
 * Browser-side callbacks for the fragment's web view: page titles reach the header only when
 * titleEnabled is set, load progress drives the fragment's bar, console messages are swallowed,
 * location requests are granted, and JS alerts become native dialogs.
 */
package com.pelmebex.core.view.webview;

import android.annotation.TargetApi;
import android.os.Build;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.pelmebex.core.view.MessageDialog;

class WebChromeHandler extends WebChromeClient {
	final WebviewFragment fragment;

	WebChromeHandler(WebviewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		if (fragment.titleEnabled)
			fragment.setTitle(fragment.rootView, title);
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// Clamped to at least 10, so a page reporting 3% still shows a tenth-width bar.
		fragment.setProgress(Math.max(10, newProgress));
	}

	@Override
	@TargetApi(Build.VERSION_CODES.FROYO)
	public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
		return true;
	}

	@Override
	public void onGeolocationPermissionsShowPrompt(String origin,
			GeolocationPermissions.Callback callback) {
		super.onGeolocationPermissionsShowPrompt(origin, callback);
		// Grants this origin for the current request; the final false means the grant is not
		// retained.
		callback.invoke(origin, true, false);
	}

	@Override
	public boolean onJsAlert(WebView view, String url, String message,
			JsResult result) {
		MessageDialog.showSimpleNoTitle(fragment.getActivity(), "说明", message, "OK",
				true);
		// Confirming at once lets the page script continue without waiting for the dialog, and
		// returning true suppresses the WebView's own alert.
		result.confirm();
		return true;
	}
}
