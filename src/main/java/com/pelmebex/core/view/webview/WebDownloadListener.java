/*
 * Hands each download the web view starts to a new ApkDownloadTask built on the stored context,
 * passing only the URL; it is registered only when the fragment's download flag is set.
 */
package com.pelmebex.core.view.webview;

import android.content.Context;
import android.webkit.DownloadListener;

import mango.common.campaign.ApkDownloadTask;

//下载监听器
class WebDownloadListener implements DownloadListener {
	final WebviewFragment fragment;
	private Context context;
	WebDownloadListener(WebviewFragment fragment, Context context) {
		this.fragment = fragment;
		this.context = context;
	}

	@Override
	public void onDownloadStart(String url, String userAgent,
			String contentDisposition, String mimetype, long contentLength) {
		new ApkDownloadTask(context).startDownload(url);
	}

}
