/*
 * Shows an in-app update screen for a DownloadInfo and an UpdateInfo handed over through the
 * static pending fields, which must be set before the activity starts. onCreate copies both into
 * instance fields and clears the statics, so each hand-off is used once. If either value is
 * missing, the activity finishes at once. The update and ignore buttons go to UpdateClickListener
 * and IgnoreClickListener, which read the instance fields.
 */
package com.pelmebex.common.update;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelmebex.core.LayoutResIds;
import com.pelmebex.core.ViewIds;
import com.pelmebex.core.base.BaseActivity;

import mango.common.campaign.DownloadInfo;

public class UpdateActivity extends BaseActivity {
	protected static DownloadInfo pendingUpdater;
	protected static UpdateInfo pendingUpdateInfo;

	DownloadInfo updater;
	UpdateInfo updateInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutResIds.activity_update);

		updater = pendingUpdater;
		updateInfo = pendingUpdateInfo;
		// Cleared right after copying, so a later launch without a fresh hand-off finds null and
		// closes.
		pendingUpdater = null;
		pendingUpdateInfo = null;

		if (updater == null || updateInfo == null) {
			finish();
			return;
		}

		((TextView) findViewById(ViewIds.title)).setText(updateInfo.versionName);
		((TextView) findViewById(ViewIds.description)).setText(updateInfo.releaseNote);

		// A forced update hides the ignore button, so this version cannot be skipped from here.
		if (updateInfo.force) {
			findViewById(ViewIds.ignore).setVisibility(View.GONE);
		}

		findViewById(ViewIds.update).setOnClickListener(new UpdateClickListener(this));
		findViewById(ViewIds.ignore).setOnClickListener(new IgnoreClickListener(this));
	}
}
