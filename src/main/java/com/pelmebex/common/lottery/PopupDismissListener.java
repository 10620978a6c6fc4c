/*
 * Turns the amount popup's closing into a new batch: the amount label is updated and generation
 * restarts as a user-triggered shake, with vibration.
 */
package com.pelmebex.common.lottery;

import android.widget.PopupWindow;

import com.pelmebex.core.StringResIds;

class PopupDismissListener
  implements PopupWindow.OnDismissListener
{
  final RandomNumFragment fragment;

  PopupDismissListener(RandomNumFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onDismiss()
  {
    int i = this.fragment.selectPopup.amount;
    this.fragment.randNumView.setText(this.fragment.getString(StringResIds.selection_amount, new Object[] { Integer.valueOf(i) }));
    this.fragment.onShakeTriggered(true);
  }
}
