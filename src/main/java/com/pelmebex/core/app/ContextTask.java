/*
 * Runnable that holds a page name and a context and passes both to AppUtils.showToast when run, so
 * the call can be queued and executed later.
 */
package com.pelmebex.core.app;

import android.content.Context;

final class ContextTask implements Runnable {

    final String pageName;
    final Context context;

    ContextTask(String pageName, Context context) {
        this.pageName = pageName;
        this.context = context;
    }

    @Override
    public void run() {
        AppUtils.showToast(pageName, context);
    }
}
