/*
 * Click handler that closes the ImagesDialog it was built with.
 */
package com.pelmebex.core.view;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {

    final ImagesDialog dialog;

    DismissClickListener(ImagesDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
