/*
 * Click listener that forwards any click to its GroupThreeFragment's onShakeTriggered with
 * vibration enabled.
 */
package com.pelmebex.common.lottery;

import android.view.View;

class GroupThreeClickListener implements View.OnClickListener {
    final GroupThreeFragment owner;

    GroupThreeClickListener(GroupThreeFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View view) {
        owner.onShakeTriggered(true);
    }
}
