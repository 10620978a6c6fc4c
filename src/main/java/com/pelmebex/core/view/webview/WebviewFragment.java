/*
 * Hosts one web page in a tab. The TabItem arguments choose the layout, back button, download
 * handling and URL, and onCreateView wires the chrome and navigation clients, the listeners and a
 * JS bridge before loading. Those clients feed load progress into setProgress, which stretches a
 * bar across the web view's width and posts HideProgressTask at 100. The static header and title
 * fields are shared by every instance and are read when a view is created. Lifecycle calls pause
 * and resume the web view, and back presses go through its history first.
 */
package com.pelmebex.core.view.webview;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieSyncManager;

import com.pelmebex.common.config.BaseConfig;
import com.pelmebex.common.util.WebViewBridge;
import com.pelmebex.core.LayoutResIds;
import com.pelmebex.core.ViewIds;
import com.pelmebex.core.app.AppConfig;
import com.pelmebex.core.app.AppUtils;
import com.pelmebex.core.app.DebugLog;
import com.pelmebex.core.base.BaseFragment;
import mango.common.tabs.TabItem;
import mango.common.tabs.TabbedActivity;

public class WebviewFragment extends BaseFragment {
	/** Shared by the web pages: the default header for a page without its own back button, and
	 * the page title (else the fallback) that the page-view event reports. */
	public static boolean defaultHeader;
	public static String pageTitle;
	public static String fallbackTitle;

	protected WebviewCustom webView;

	protected String url = "";
	View progressBar;
	private int uniqueId = Math.abs(hashCode());
	View rootView;
	/**
	 * Set from the arguments in onCreateView; WebChromeHandler pushes page titles to the header
	 * only when this is true.
	 */
	boolean titleEnabled = false;

	public static TabItem buildArguments(String url, String title, boolean visible, boolean enabled,
			boolean hasBack, boolean download) {
		return new TabItem(WebviewFragment.class.getName()).setTitle(title)
				.setVisible(visible).setEnabled(enabled).putString("url", url)
				.putBoolean("khwhb_c0033_", hasBack)
				.putBoolean("khds_c0033_", download);
	}

	/**
	 * Opens the page as a visible, enabled tab with the default back button and no download
	 * listener.
	 */
	public static void openWebPage(final String title, final String url, final Context context) {
		TabbedActivity.startItem(context, buildArguments(url, title, true, true,
				true, false));
	}

	/**
	 * Needs webView and progressBar from onCreateView. A negative value hides the bar and zeroes
	 * its width, and 0 changes nothing. 100 fills the width and hides the bar 300 ms later. Other
	 * values scale the width, so 40 on a 1080-pixel view gives 432.
	 */
	void setProgress(final int progress) {

		final int width = webView.getWidth();
		final ViewGroup.LayoutParams lp = progressBar.getLayoutParams();

		if (progress < 0) {
			// turn it off
			lp.width = (0);
			AppUtils.setVisibilityAll(View.GONE, progressBar);
			return;
		}
		if (progress == 0) {
			// nothing to update
			return;
		}

		if (progress == 100) {
			lp.width = (width);
			webView.postDelayed(hideProgressTask, 300);
		} else {
			AppUtils.setVisibilityAll(View.VISIBLE, progressBar);
			lp.width = ((int) (width * (progress / 100.0f)));
		}
		progressBar.requestLayout();
	}

	private final Runnable hideProgressTask = new HideProgressTask(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Bundle arguments = getArguments();

		// The back flag defaults to true when it is absent, and the download flag defaults to
		// false.
		boolean hasDefaultBack = arguments.getBoolean("khwhb_c0033_", true);
		boolean download = arguments.getBoolean("khds_c0033_");
		boolean thirdParty = defaultHeader;

		// With a back button the plain layout is used; without one, the static defaultHeader picks
		// the default-header layout, else the plain one.
		View view = inflater.inflate(
				hasDefaultBack ? LayoutResIds.fragment_webview
						: thirdParty ? LayoutResIds.fragment_webview_default_header : LayoutResIds.fragment_webview,
				container, false);
		webView = (WebviewCustom) view.findViewById(ViewIds.webview);

		webView.setWebChromeClient(new WebChromeHandler(this));
		webView.setWebViewClient(new WebNavigationClient(this));
		webView.getSettings().setDatabaseEnabled(true);
		String databasePath = getActivity().getDir("database", Context.MODE_PRIVATE)
				.getPath();
		webView.getSettings().setGeolocationEnabled(true);
		webView.getSettings().setGeolocationDatabasePath(databasePath);
		webView.getSettings().setDomStorageEnabled(true);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			webView.getSettings().setDisplayZoomControls(false);
		}
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.addJavascriptInterface(new WebViewBridge(getActivity(), webView),
				"WangcaiJsBridgeV1");

		progressBar = view.findViewById(ViewIds.progress);

		final View goBack = view.findViewById(ViewIds.page_header_webview_goback);
		// Layouts without this view skip the step; when the back flag is off, the button is hidden
		// rather than removed.
		if (goBack != null) {
			if (hasDefaultBack) {
				goBack.setOnClickListener(new GoBackClickListener(this));
			} else {
				goBack.setVisibility(View.GONE);
			}
		}

		if (download) {
			webView.setDownloadListener(new WebDownloadListener(this, getActivity()));
		}

		// The page-view event reports pageTitle, else fallbackTitle, else a placeholder.
		String title = pageTitle;
		if (TextUtils.isEmpty(title)) {
			title = fallbackTitle;
		}
		if (TextUtils.isEmpty(title)) {
			title = "unknow";
		}
		BaseConfig.logEventPair("WEBVIEW_PAGE_BY_TITLE", "title", TextUtils.isEmpty(title) ? "unknown" : title, getActivity());
		url = arguments.getString("url");

		if (arguments.getBoolean("ksenfp_c0032_", false) && AppConfig.hasOdds) {
			webView.addJavascriptInterface(new WebViewBridge(getActivity(), webView),
					"WangcaiJsBridgeV1");
		}
		// Header title updates follow the same argument flag that gates the extra bridge.
		titleEnabled = arguments.getBoolean("ksenfp_c0032_", false);
		// The load starts only after the clients are attached, so the first page's progress and
		// title callbacks reach this fragment.
		webView.loadUrl(url);
		rootView = view;
		DebugLog.logDebug("api", "Webview going to load url " + url);
		return view;
	}

	@Override
	public void onPause() {
		super.onPause();
		if (webView != null) {
			// pauseTimers pauses JavaScript timers for every WebView in the process, not just this
			// one; onPause, on API 11 and up, pauses this view.
			webView.pauseTimers();
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				webView.onPause();
			}
		}
		// Flushes cookies to storage while the fragment is paused.
		CookieSyncManager.getInstance().sync();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (webView != null) {
			webView.resumeTimers();
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				webView.onResume();
			}
		}
	}

	@Override
	public boolean handleBackPressed() {
		if (webView != null && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return false;
	}

}
