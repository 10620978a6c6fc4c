package com.pelmebex.common.lottery;

import android.content.DialogInterface;

/**
 * When the error dialog closes, goes back from the screen. Does nothing if getActivity() is null by then.
 */
class ExchangeDismissListener implements DialogInterface.OnDismissListener {
    final ExchangeCoinFragment fragment;

    ExchangeDismissListener(ExchangeCoinFragment exchangeCoinFragment) {
        fragment = exchangeCoinFragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (fragment.getActivity() != null) {
            fragment.getActivity().onBackPressed();
        }
    }
}
