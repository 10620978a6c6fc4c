/*
 * Feeds WebViewFragment's progress bar, sends page console output to the verbose debug log, and
 * shows JavaScript alerts in the app's own dialog.
 */
package com.pelmebex.common.lottery;

import android.annotation.TargetApi;
import android.os.Build;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.pelmebex.core.app.DebugLog;
import com.pelmebex.core.view.MessageDialog;

class WebChromeHandler extends WebChromeClient {
  final WebViewFragment fragment;
  
  WebChromeHandler(WebViewFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onProgressChanged(WebView view, int progress) {
  	// At least 10 so the bar matches the 10 set at page start; a report of 0 draws 10 percent.
  	fragment.updateProgress(Math.max(10, progress));
  }

  @TargetApi(Build.VERSION_CODES.FROYO)
  @Override
  public boolean onConsoleMessage(ConsoleMessage cmsg) {
    DebugLog.logVerbose("webview", "##JSCONSOLE: " + cmsg.message());
    return true;
  }

  @Override
  public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
    MessageDialog.showSimpleNoTitle(fragment.getActivity(), "说明", message, "OK", true);
    // Confirming at once lets the script continue without waiting for the dialog, and returning
    // true suppresses the default alert.
    result.confirm();
    return true;
  }
}
