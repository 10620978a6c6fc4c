/*
 * Sets the host activity's result to RESULT_OK, then does BackClickListener's back step, so header
 * exits report success.
 */
package com.pelmebex.common.lottery;

import android.app.Activity;
import android.view.View;

class ResultClickListener implements View.OnClickListener {
  final WebViewFragment fragment;
  
  ResultClickListener(WebViewFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    fragment.getActivity().setResult(Activity.RESULT_OK);
    new BackClickListener(fragment).onClick(v);
  }
}
