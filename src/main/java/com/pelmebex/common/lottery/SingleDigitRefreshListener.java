/*
 * Click listener for the one-digit title-bar icon that forwards each tap to
 * onShakeTriggered(true), so the fragment vibrates and randomly selects one number.
 */
package com.pelmebex.common.lottery;

import android.view.View;

class SingleDigitRefreshListener implements View.OnClickListener {
    final SingleDigitFragment fragment;

    SingleDigitRefreshListener(SingleDigitFragment singleDigitFragment) {
        this.fragment = singleDigitFragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.onShakeTriggered(true);
    }
}
