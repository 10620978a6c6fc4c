/*
 * Opens the number selection page for one lottery type: on click it builds a SelectionFragment
 * page spec for the stored type and starts it through TabbedActivity.
 */
package com.pelmebex.common.lottery;

import android.view.View;

import com.pelmebex.lottery.LotteryType;

import mango.common.tabs.TabbedActivity;

class LotteryTypeClickListener implements View.OnClickListener {
  
  final LotteryType type;
  final LotteryTypeAdapter adapter;
  
  LotteryTypeClickListener(LotteryTypeAdapter adapter, LotteryType type) {
    super();
    this.adapter = adapter;
    this.type = type;
  }

  @Override
  public void onClick(View view) {
    TabbedActivity.startWithSpec(
        SelectionFragment.createPage(this.adapter.fragment.getActivity(), type, true, false),
        this.adapter.fragment.getActivity()
    );
  }  
}
