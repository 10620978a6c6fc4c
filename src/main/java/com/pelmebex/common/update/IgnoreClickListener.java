/*
 * Handles the ignore button of UpdateActivity by storing the offered version code in preferences
 * under a fixed key and then finishing the activity.
 */
package com.pelmebex.common.update;

import android.view.View;

import com.pelmebex.core.app.PrefsManager;

class IgnoreClickListener implements View.OnClickListener {
	final UpdateActivity activity;

	IgnoreClickListener(UpdateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		PrefsManager.getInstance().getEditor().putInt("__up_date_xfce889_user_app_ignore_",
				activity.updateInfo.versionCode).commit();
		activity.finish();
	}
}
