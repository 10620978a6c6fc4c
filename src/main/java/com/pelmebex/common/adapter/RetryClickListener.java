/*
 * Handles taps on the loading row. If the network is up it retries the load; otherwise it shows an
 * untitled message dialog.
 */
package com.pelmebex.common.adapter;

import android.view.View;

import com.pelmebex.core.app.AppUtils;
import com.pelmebex.core.view.MessageDialog;

class RetryClickListener implements View.OnClickListener {
    final LoadMoreAdapter adapter;

    RetryClickListener(LoadMoreAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        if (AppUtils.isNetworkAvailable(view.getContext())) {
            // load(true) skips the load-in-progress check, so a retry goes ahead even while the
            // loading marker is still shown.
            adapter.load(true);
        }else {
            MessageDialog.showSimpleNoTitle(view.getContext(), "", "请联网后重试", "", true);
        }
    }
}
