/*
 * Delayed task that WebViewFragment.updateProgress posts 300 ms after progress reaches 100; it
 * hides the bar once that bar exists.
 */
package com.pelmebex.common.lottery;

import android.view.View;

class HideProgressRunnable implements Runnable {
  final WebViewFragment fragment;
  
  HideProgressRunnable(WebViewFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public void run() {
    if (fragment.progressView != null) {
    	fragment.progressView.setVisibility(View.GONE);
    }
  }
}
