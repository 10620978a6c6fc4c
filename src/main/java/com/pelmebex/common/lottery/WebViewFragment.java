/*
 * Hosts a web page whose URL, title and header options come from a TabItem built by newArguments
 * or launch. onCreateView picks a layout, attaches WebChromeHandler and WebViewHandler to feed
 * updateProgress and handle links, and wires header buttons so leaving through them sets
 * RESULT_OK. Timers follow the fragment's pause and resume, and back presses walk the web history
 * first.
 */
package com.pelmebex.common.lottery;

import android.content.Context;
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
import com.pelmebex.core.view.webview.WebviewCustom;
import com.pelmebex.core.view.webview.WebviewFragment;
import mango.common.tabs.TabItem;
import mango.common.tabs.TabbedActivity;

public class WebViewFragment extends BaseFragment {
  protected String url = "";
  protected WebviewCustom webView;
  View progressView;
  private int hashCodeValue = Math.abs(hashCode());

  public static TabItem newArguments(String url, String title, boolean showSlideMenuButton, boolean showShareButton, boolean showWebHeaderBackButton, boolean enableDownloadSupport) {
    return new TabItem(WebViewFragment.class.getName())
        .setTitle(title)
        .setVisible(showSlideMenuButton)
        .setEnabled(showShareButton)
        .putString("url", url)
        .putBoolean("khwhb_c0033_", showWebHeaderBackButton)
        .putBoolean("khds_c0033_", enableDownloadSupport);
  }
  
  /**
   * Opens the page in a new tab with the slide menu, share and header back flags on and download
   * support off.
   */
  public static void launch(String title, String url, Context ctx) {
		TabbedActivity.startItem(
				ctx,
				newArguments(url, title, true, true, true, false));
	}

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Bundle args = getArguments();
    // Missing keys mean the back button is shown and downloads are off.
    boolean showWebHeaderBackButton = args.getBoolean("khwhb_c0033_", true);
    boolean enableDownloadSupport = args.getBoolean("khds_c0033_");
    // The default-header layout applies only when WebviewFragment.defaultHeader is set and the
    // back button is hidden; any other case uses fragment_webview.
    int layoutId = WebviewFragment.defaultHeader && !showWebHeaderBackButton ?
    LayoutResIds.fragment_webview_default_header :
        LayoutResIds.fragment_webview;
    View root = inflater.inflate(layoutId, container, false);
    
    this.webView = (WebviewCustom) root.findViewById(ViewIds.webview);
    webView.setWebChromeClient(new WebChromeHandler(this));
    webView.setWebViewClient(new WebViewHandler(this));
    
    
    this.progressView = root.findViewById(ViewIds.progress);
    View backButton = root.findViewById(ViewIds.page_header_webview_goback);
    if (backButton != null) {
      if (showWebHeaderBackButton) {
        backButton.setOnClickListener(new BackClickListener(this));
      } else {
        backButton.setVisibility(View.GONE);
      }
    }
    
    if (enableDownloadSupport) {
      webView.setDownloadListener(new WebDownloadListener(this));
    }

    // The logged title falls back from pageTitle to fallbackTitle to a fixed string.
    String title = WebviewFragment.pageTitle;
    if (TextUtils.isEmpty(title)) {
      title = WebviewFragment.fallbackTitle;
    }
    if (TextUtils.isEmpty(title)) {
      title = "unknow";
    }
    BaseConfig.logEventPair("WEBVIEW_PAGE_BY_TITLE", "title", TextUtils.isEmpty(title) ? "unknown" : title, getActivity()
        );
    
    this.url = args.getString("url");
    // newArguments writes no such key, so with its arguments alone the bridge stays off; this flag
    // and AppConfig.hasOdds must both be true.
    boolean enableJs = args.getBoolean("ksenfp_c0032_", false);
    if (enableJs && AppConfig.hasOdds) {
      // Added before loadUrl because a WebView exposes a new interface only to pages loaded after
      // it.
      webView.addJavascriptInterface(new WebViewBridge(getActivity(), webView), "WangcaiJsBridgeV1");
    }
    webView.loadUrl(url);
    DebugLog.logDebug("api", "Webview going to load url " + url);
    bindBackButtons(root);
    return root;
  }

  /**
   * Runs after the header back button got a BackClickListener, and binds ResultClickListener to
   * both back ids so these exits set RESULT_OK first.
   */
  private void bindBackButtons(View root) {
    ResultClickListener resultClickListener = new ResultClickListener(this);
    AppUtils.setClickListeners(root, resultClickListener, ViewIds.page_header_webview_goback);
    AppUtils.setClickListeners(root, resultClickListener, ViewIds.page_header_back_btn);
  }

  @Override
  public void onPause() {
    super.onPause();
    if (webView != null) {
      // pauseTimers affects every WebView in the process, so it must stay paired with resumeTimers
      // in onResume; cookies are synced on each pause.
      webView.pauseTimers();
    }
    CookieSyncManager.getInstance().sync();
  }

  @Override
  public void onResume() {
    super.onResume();
    if (webView != null) {
      webView.resumeTimers();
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

  /**
   * Sizes the bar as a share of the web view's width: a 1080 pixel view at 30 gives 324. At 100 it
   * fills the width and hideProgressTask hides it after 300 ms; 0 changes nothing.
   */
  void updateProgress(int progress) {
    int maxwidth = webView.getWidth();
    ViewGroup.LayoutParams params = progressView.getLayoutParams();

    if (progress == 100) {
      params.width = maxwidth;
      webView.postDelayed(hideProgressTask, 300L);
      progressView.requestLayout();
    } else if (progress > 0) {
      AppUtils.setVisibilityAll(View.VISIBLE, progressView);
      params.width = (int) (maxwidth * ((float) progress / 100f));
      progressView.requestLayout();
    } else if (progress < 0) {
      params.width = 0;
      AppUtils.setVisibilityAll(View.GONE, progressView);
    }
  }

  private final Runnable hideProgressTask = new HideProgressRunnable(this);
}
