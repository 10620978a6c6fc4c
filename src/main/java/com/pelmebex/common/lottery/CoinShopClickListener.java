/*
 * Opens RechargeFragment's recharge flow with fixed arguments plus the item index as a string, so
 * index 3 gives "3" as the last argument.
 */
package com.pelmebex.common.lottery;

import android.view.View;

class CoinShopClickListener implements View.OnClickListener {
  final RechargeFragment fragment;
  final int index;
  
  CoinShopClickListener(RechargeFragment fragment, int index) {
    this.fragment = fragment;
    this.index = index;
  }

  @Override
  public void onClick(View v) {
    fragment.openRecharge("caibi", "购买旺彩币", "name", 0, "" + index);
  }
}
