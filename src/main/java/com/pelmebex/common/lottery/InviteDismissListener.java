/*
 * When the dialog it listens to closes, sends a back press to the ShareFragment's activity, and
 * does nothing if the fragment is detached.
 */
package com.pelmebex.common.lottery;

import android.content.DialogInterface;

class InviteDismissListener implements DialogInterface.OnDismissListener {
    final ShareFragment fragment;

    InviteDismissListener(ShareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (fragment.getActivity() != null) {
            fragment.getActivity().onBackPressed();
        }
    }
}
