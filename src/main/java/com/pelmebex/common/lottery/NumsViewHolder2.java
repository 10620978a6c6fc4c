package com.pelmebex.common.lottery;

import android.widget.TextView;

import com.pelmebex.core.view.NumsView;

/**
 * Kept in the row's tag so recycled rows skip the findViewById calls.
 */
class NumsViewHolder2 {
  
  final NumsResultAdapter adapter;
  NumsView numsView;
  TextView dnaButton;
  TextView saveButton;
  TextView copyButton;
  
  NumsViewHolder2(NumsResultAdapter adapter) {
    super();
    this.adapter = adapter;
  }
  
}
