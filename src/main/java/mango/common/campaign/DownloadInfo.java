/*
 * Base for one way of getting a promoted app. isReady tells whether it can be offered now, and
 * install carries out the action for the given app.
 */
package mango.common.campaign;

import android.content.Context;

public abstract class DownloadInfo {
    protected String name;

    public DownloadInfo(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public abstract boolean isReady();

    public abstract void install(CampaignApp app, Context context);
}
