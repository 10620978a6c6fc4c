/*
 * Handles the update button of UpdateActivity. It asks the handed-over DownloadInfo to install a
 * CampaignApp carrying this app's package name, then logs a SHENGJI_GO event whose store value
 * names the kind of updater.
 */
package com.pelmebex.common.update;

import android.view.View;

import com.pelmebex.common.config.BaseConfig;
import com.pelmebex.core.app.AppConfig;

import mango.common.campaign.ApkDownloadInfo;
import mango.common.campaign.CampaignApp;
import mango.common.campaign.PackageDownloadInfo;
import mango.common.campaign.WebPageDownloadInfo;

class UpdateClickListener implements View.OnClickListener {
	final UpdateActivity activity;

	UpdateClickListener(UpdateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		CampaignApp app = new CampaignApp();
		app.packageName = AppConfig.packageName;
		activity.updater.install(app, activity);

		// PackageDownloadInfo reports its own getName, the web page and APK kinds map to web and
		// file, and any other type keeps unknown.
		String type = "unknown";
		if (activity.updater instanceof PackageDownloadInfo) {
			type = activity.updater.getName();
		} else if (activity.updater instanceof WebPageDownloadInfo) {
			type = "web";
		} else if (activity.updater instanceof ApkDownloadInfo) {
			type = "file";
		}

		BaseConfig.logEventPair("SHENGJI_GO", "store", type, activity);
	}
}
