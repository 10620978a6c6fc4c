/*
 * Holds a message and a context so that AppUtils.showToastCentered can run later as a Runnable,
 * using the values captured at construction.
 */
package com.pelmebex.core.app;

import android.content.Context;

final class CenteredToastTask implements Runnable {

    final String msg;
    final Context context;

    CenteredToastTask(String msg, Context context) {
        this.msg = msg;
        this.context = context;
    }

    @Override
    public void run() {
        AppUtils.showToastCentered(msg, context);
    }
}
