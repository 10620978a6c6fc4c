/*
 * Saves one result row: on click it passes its number array to the fragment's saveNums with flush
 * true, so a toast confirms the insert.
 */
package com.pelmebex.common.lottery;

import android.view.View;

class SaveNumsClickListener implements View.OnClickListener {
  
  final String[] nums;
  final NumsResultAdapter adapter;
  
  SaveNumsClickListener(NumsResultAdapter adapter, String[] array) {
    super();
    this.adapter = adapter;
    this.nums = array;
  }

  @Override
  public void onClick(View v) {
    this.adapter.fragment.saveNums(this.nums, true);
  }

}
