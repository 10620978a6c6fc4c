/*
 * Runs after a successful publish to report RESULT_OK to the hosting activity and close it.
 */
package com.pelmebex.common.lottery;

import android.app.Activity;

class FinishRunnable implements Runnable {
	final PublishLiveFragment owner;

	FinishRunnable(PublishLiveFragment owner) {
		this.owner = owner;
	}
	@Override
	public void run() {
		owner.getActivity().setResult(Activity.RESULT_OK);
		owner.getActivity().finish();
	}
}
