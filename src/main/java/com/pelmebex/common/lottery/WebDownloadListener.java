/*
 * Handles downloads the web view starts while download support is on, passing only the URL to an
 * ApkDownloadTask on the fragment's activity; the other details are ignored.
 */
package com.pelmebex.common.lottery;

import android.webkit.DownloadListener;

import mango.common.campaign.ApkDownloadTask;

class WebDownloadListener implements DownloadListener {
  final WebViewFragment fragment;
  
  WebDownloadListener(WebViewFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
    ApkDownloadTask downloadTask = new ApkDownloadTask(fragment.getActivity());
    downloadTask.startDownload(url);
  }
}
