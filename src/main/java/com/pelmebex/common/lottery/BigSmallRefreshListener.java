/*
 * Click listener for the big/small title-bar icon that calls onShakeTriggered(true) on its
 * fragment, so a tap vibrates and picks one option.
 */
package com.pelmebex.common.lottery;

import android.view.View;

class BigSmallRefreshListener implements View.OnClickListener {
    final BigSmallFragment fragment;

    BigSmallRefreshListener(BigSmallFragment bigSmallFragment) {
        this.fragment = bigSmallFragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.onShakeTriggered(true);
    }
}
