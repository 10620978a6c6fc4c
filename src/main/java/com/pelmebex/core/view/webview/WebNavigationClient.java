/*
 * Navigation callbacks: page start and finish set the fragment's progress to 10 and 100, links are
 * routed by scheme, and load errors swap in a bundled error page.
 */
package com.pelmebex.core.view.webview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

//导航监听
class WebNavigationClient extends WebViewClient {
	final WebviewFragment fragment;

	WebNavigationClient(WebviewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageStarted(WebView view, String url,
			final Bitmap favicon) {
		fragment.setProgress(10);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		fragment.setProgress(100);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// http and https links load in this same view; one containing yeepayfeedback instead ends
		// the activity with RESULT_OK. tel: links open the dialer without placing the call. Other
		// schemes return false so the WebView handles them itself.
		try {
			// 处理地址
			if (url.startsWith("http://") || url.startsWith("https://")) {
				// 易宝的反馈地址
				if (url.indexOf("yeepayfeedback") != -1) {
					fragment.getActivity().setResult(Activity.RESULT_OK);
					fragment.getActivity().finish();
				} else {
					view.loadUrl(url);
				}
				return true;
			}
			// 打电话
			else if (url.startsWith("tel:")) {
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
				fragment.getActivity().startActivity(intent);
				return true;
			}
			// 其他地址
			else {
				return false;
			}
		} catch (Exception e) {
			// Any exception is printed and reported as not handled, so the WebView falls back to
			// its own loading.
			e.printStackTrace();
			return false;
		}
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		// Replaces the failing page with the error page from the app assets.
		view.loadUrl("file:///android_asset/web404.html");
	}

}
