/*
 * Runnable that switches LoginActivity's registration panel. It copies its two constructor flags
 * into forRegist and forInfos, then sets the title and button text from forRegist. It hides the
 * password field when forInfos is set and shows the info layout if either flag is set.
 */
package com.pelmebex.app.shuangseqiu;

import android.view.View;

class LoginViewUpdater implements Runnable {
	final LoginActivity activity;
	final boolean showProgress;
	final boolean enableInput;

	LoginViewUpdater(LoginActivity activity, boolean progress, boolean editable) {
		this.activity = activity;
		this.showProgress = progress;
		this.enableInput = editable;
	}

	@Override
	public void run() {
		try {
			activity.forRegist = showProgress;
			activity.forInfos = enableInput;
			activity.registTitle.setText(true == activity.forRegist ? "" : "");
			activity.registOkButton.setText(true == activity.forRegist ? "" : "");
			activity.regPasswordEdit.setVisibility(true == activity.forInfos ? View.GONE : View.VISIBLE);
			boolean forVisible = activity.forRegist || activity.forInfos;
			activity.registInfoLayout.setVisibility(true == forVisible ? View.VISIBLE : View.GONE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
