package com.pelmebex.common.lottery;

import android.view.View;

/**
 * Title-bar click handler that acts like a shake, including the vibration.
 */
class OddEvenRefreshListener implements View.OnClickListener {
    final OddEvenFragment fragment;

    OddEvenRefreshListener(OddEvenFragment oddEvenFragment) {
        this.fragment = oddEvenFragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.onShakeTriggered(true);
    }
}
