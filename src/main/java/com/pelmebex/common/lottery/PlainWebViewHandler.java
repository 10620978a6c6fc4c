/*
 * Moves PlainWebViewFragment's progress bar at page start and finish, decides which links stay in
 * the web view, and shows a bundled 404 page after load errors.
 */
package com.pelmebex.common.lottery;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class PlainWebViewHandler extends WebViewClient {
	final PlainWebViewFragment fragment;

	PlainWebViewHandler(PlainWebViewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		fragment.updateProgress(10);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		fragment.updateProgress(100);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		try {
			if (url.startsWith("http://") || url.startsWith("https://")) {
				// A link containing yeepayfeedback ends the screen with RESULT_OK without loading
				// it; other http or https links load here and are reported as handled.
				if (url.indexOf("yeepayfeedback") != -1) {
					fragment.getActivity().setResult(Activity.RESULT_OK);
					fragment.getActivity().finish();
					return true;
				} else {
					view.loadUrl(url);
					return true;
				}
			} else if (url.startsWith("tel:")) {
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
				fragment.getActivity().startActivity(intent);
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return false;
	}
	
	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		view.loadUrl("file:///android_asset/web404.html");
	}
}
