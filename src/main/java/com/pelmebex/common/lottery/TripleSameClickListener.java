/*
 * Click listener that forwards any click to its TripleSameFragment's onShakeTriggered with
 * vibration enabled.
 */
package com.pelmebex.common.lottery;

import android.view.View;

class TripleSameClickListener implements View.OnClickListener {
    final TripleSameFragment owner;

    TripleSameClickListener(TripleSameFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View view) {
        owner.onShakeTriggered(true);
    }
}
