/*
 * Header back action for WebViewFragment: steps back in the web view's history when there is any,
 * otherwise passes the back press to the host activity.
 */
package com.pelmebex.common.lottery;

import android.view.View;

class BackClickListener implements View.OnClickListener {
  final WebViewFragment fragment;
  
  BackClickListener(WebViewFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    if (fragment.webView.canGoBack()) {
      fragment.webView.goBack();
    } else {
      fragment.getActivity().onBackPressed();
    }
  }
}
