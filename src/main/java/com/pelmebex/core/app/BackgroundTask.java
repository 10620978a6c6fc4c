/*
 * Thread that calls AppUtils.requestText with its stored key, catching and printing any Throwable
 * so it does not escape run.
 */
package com.pelmebex.core.app;

final class BackgroundTask extends Thread {

    final String key;

    BackgroundTask(String key) {
        this.key = key;
    }

    public void run() {
        try {
            AppUtils.requestText(key);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
