/*
 * Per-row store of the views NumsResultAdapter looks up on inflate, kept in the row's tag for
 * reuse.
 */
package com.pelmebex.common.lottery;

import android.widget.TextView;

import com.pelmebex.core.view.NumsView;

class NumsResultViewHolder {
  
  final NumsResultAdapter adapter;
  NumsView numsView;
  TextView dnaButton;
  TextView saveButton;
  TextView copyButton;
  
  NumsResultViewHolder(NumsResultAdapter adapter) {
    super();
    this.adapter = adapter;
  }
  
}
