/*
 * Copies one result row: on click it hands its stored number array to the fragment's copyNums with
 * flush true, which copies and shows a toast.
 */
package com.pelmebex.common.lottery;

import android.view.View;

class CopyNumsClickListener implements View.OnClickListener {
  
  final String[] nums;
  final NumsResultAdapter adapter;
  
  CopyNumsClickListener(NumsResultAdapter adapter, String[] array) {
    super();
    this.adapter = adapter;
    this.nums = array;
  }

  @Override
  public void onClick(View v) {
    this.adapter.fragment.copyNums(this.nums, true);
  }

}
