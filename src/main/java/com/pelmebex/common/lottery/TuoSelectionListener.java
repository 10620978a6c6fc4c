/*
 * Refreshes the fragment's summary line when a tuo number is toggled, then keeps the dan grid from
 * offering that same number.
 */
package com.pelmebex.common.lottery;

import com.pelmebex.core.view.CircleTextButton;
import com.pelmebex.core.view.OnCircleSelectedListener;

class TuoSelectionListener
  implements OnCircleSelectedListener
{
  final DantuoFragment fragment;

  TuoSelectionListener(DantuoFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onSelected(CircleTextButton button, int position)
  {
    this.fragment.refreshNumsView();
    // a number picked as tuo cannot also be picked as dan
    this.fragment.danNumsView.selectedIndexes = this.fragment.tuoNumsView.getSelectIndexs();
    // Picking a tuo number disables the same position in the dan grid, and unpicking it enables
    // that position again.
    this.fragment.danNumsView.setItemEnabled(position, !button.isSelected());
  }
}
