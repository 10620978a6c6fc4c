/*
 * Finishes the owning MarketUpdateActivity whenever the dialog it is attached to is dismissed, so
 * the activity closes together with its dialog.
 */
package com.pelmebex.common.update;

import android.content.DialogInterface;

class DismissFinishListener implements DialogInterface.OnDismissListener {
	final MarketUpdateActivity activity;

	DismissFinishListener(MarketUpdateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		activity.finish();
	}
}
