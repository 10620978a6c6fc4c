package com.pelmebex.common.lottery;

import android.content.DialogInterface;

/**
 * Finishes getActivity() when the network error dialog is dismissed.
 */
class MasterDismissListener implements DialogInterface.OnDismissListener {
    final MasterFragment fragment;

    MasterDismissListener(MasterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        fragment.getActivity().finish();
    }
}
