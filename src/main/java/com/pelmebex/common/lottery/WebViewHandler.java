/*
 * Moves WebViewFragment's progress bar at page start and finish and routes clicked links: it dials
 * numbers, loads web links in place, and reacts to payment feedback and APK links.
 */
package com.pelmebex.common.lottery;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import mango.common.campaign.ApkDownloadTask;

class WebViewHandler extends WebViewClient {
  final WebViewFragment fragment;
  
  WebViewHandler(WebViewFragment fragment) {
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
    if (url.startsWith("tel:")) {
      Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url)); 
      fragment.getActivity().startActivity(intent); 
      return true;
    }
    if (url.startsWith("http://") || url.startsWith("https://")) {
      // The link loads before the checks below, so a yeepayfeedback page starts loading as the
      // activity finishes with RESULT_OK, and an .apk link both loads and starts a download.
      view.loadUrl(url);
      if (url.indexOf("yeepayfeedback") != -1) {
        fragment.getActivity().setResult(Activity.RESULT_OK);
        fragment.getActivity().finish();
      }else if (url.indexOf(".apk") != -1){
    	  ApkDownloadTask dt = new ApkDownloadTask(fragment.getActivity());
    	  dt.startDownload(url);
      }
      return true;
    }
    // Other schemes return false so the WebView handles them itself.
    return false;
  }
}
