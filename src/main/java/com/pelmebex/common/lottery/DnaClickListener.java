package com.pelmebex.common.lottery;

import android.text.TextUtils;
import android.view.View;

import com.pelmebex.common.config.WebUrls;

/**
 * Opens the DNA page of one filtered row, as AppUtils.createDnaView does for a comma list.
 */
class DnaClickListener implements View.OnClickListener {

  final String[] nums;
  final NumsResultAdapter adapter;

  DnaClickListener(NumsResultAdapter adapter, String[] array) {
    super();
    this.adapter = adapter;
    this.nums = array;
  }

  @Override
  public void onClick(View v) {
    WebUrls.openDnaPage(this.adapter.fragment.rule.name, TextUtils.join(",", this.nums), v.getContext());
  }

}
