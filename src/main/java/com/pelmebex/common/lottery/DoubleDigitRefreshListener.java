/*
 * Click listener for the two-digit title-bar icon that forwards each tap to
 * onShakeTriggered(true), which vibrates and randomly picks one number.
 */
package com.pelmebex.common.lottery;

import android.view.View;

class DoubleDigitRefreshListener implements View.OnClickListener {
    final DoubleDigitFragment fragment;

    DoubleDigitRefreshListener(DoubleDigitFragment doubleDigitFragment) {
        this.fragment = doubleDigitFragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.onShakeTriggered(true);
    }
}
