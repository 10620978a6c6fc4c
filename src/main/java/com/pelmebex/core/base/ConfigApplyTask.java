package com.pelmebex.core.base;

import com.pelmebex.core.listener.EventListener;
import mango.common.campaign.AppList;

/**
 * Built on a pool thread and run on the main thread through the main-looper Handler, so onEvent is
 * always called on the main thread.
 */
class ConfigApplyTask implements Runnable {
    final BackgroundTasks owner;
    final EventListener activity;
    final AppList config;

    ConfigApplyTask(final BackgroundTasks owner, final EventListener activity, final AppList config) {
        this.owner = owner;
        this.activity = activity;
        this.config = config;
    }

    public void run() {
        // hands the loaded app list to the listener on the main thread
        activity.onEvent(-16777209, config);
    }
}
