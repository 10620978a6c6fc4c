/*
 * Refreshes the owning DantuoFragment's summary line whenever a blue number is picked or unpicked.
 */
package com.pelmebex.common.lottery;

import com.pelmebex.core.view.CircleTextButton;
import com.pelmebex.core.view.OnCircleSelectedListener;

class BlueSelectionListener
  implements OnCircleSelectedListener
{
  final DantuoFragment fragment;

  BlueSelectionListener(DantuoFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onSelected(CircleTextButton button, int position)
  {
    this.fragment.refreshNumsView();
  }
}
