/*
 * Refreshes the fragment's summary line when a dan number is toggled, then keeps the tuo grid from
 * offering that same number.
 */
package com.pelmebex.common.lottery;

import com.pelmebex.core.view.CircleTextButton;
import com.pelmebex.core.view.OnCircleSelectedListener;

class DanSelectionListener
  implements OnCircleSelectedListener
{
  final DantuoFragment fragment;

  DanSelectionListener(DantuoFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onSelected(CircleTextButton button, int position)
  {
    this.fragment.refreshNumsView();
    // a number picked as dan cannot also be picked as tuo
    this.fragment.tuoNumsView.selectedIndexes = this.fragment.danNumsView.getSelectIndexs();
    // Picking a dan number disables the same position in the tuo grid, and unpicking it enables
    // that position again.
    this.fragment.tuoNumsView.setItemEnabled(position, !button.isSelected());
  }
}
