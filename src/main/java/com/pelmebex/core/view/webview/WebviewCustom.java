/*
 * WebView subclass that both constructors set up the same way: JavaScript, DOM storage, zoom,
 * UTF-8 default text, a custom user agent, and focus on touch so page fields can take input.
 */
package com.pelmebex.core.view.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.pelmebex.core.api.OnlineSettings;
import com.pelmebex.core.app.AppConfig;

public class WebviewCustom extends WebView {

	/**
	 * Built by the first view from its default agent and then shared by all later views, as
	 * default + "; " + online agent + " 1.2.3 (45)" for versionName 1.2.3 and versionCode 45.
	 */
	public static String userAgent = null;

	public WebviewCustom(Context context) {
		super(context);
		initSettings();
	}

	public WebviewCustom(Context context, AttributeSet attributes) {
		super(context, attributes);
		initSettings();
	}

	private void initSettings() {
		if (userAgent == null) {
			userAgent = getSettings().getUserAgentString()
					+ "; "
					+ OnlineSettings.getInstance().userAgent
					+ ' '
					+ AppConfig.versionName + " ("
					+ AppConfig.versionCode + ')';
		}
		setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		final WebSettings settings = getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDefaultTextEncodingName("UTF-8");
		settings.setSupportZoom(true);
		settings.setBuiltInZoomControls(true);
		settings.setDomStorageEnabled(true);
		settings.setUserAgentString(userAgent);
		setFocusable(true);
		setFocusableInTouchMode(true);
		requestFocusFromTouch();
	}

}
