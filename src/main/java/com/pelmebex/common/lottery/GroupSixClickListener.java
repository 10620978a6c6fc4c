/*
 * Click listener that forwards any click to its GroupSixFragment's onShakeTriggered with vibration
 * enabled.
 */
package com.pelmebex.common.lottery;

import android.view.View;

class GroupSixClickListener implements View.OnClickListener {
    final GroupSixFragment owner;

    GroupSixClickListener(GroupSixFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View view) {
        owner.onShakeTriggered(true);
    }
}
