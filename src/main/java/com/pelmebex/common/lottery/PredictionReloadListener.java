/*
 * Tapping the description line reruns requestIssue, which sends a new request only while no issue
 * number is known.
 */
package com.pelmebex.common.lottery;

import android.view.View;
import android.view.View.OnClickListener;

class PredictionReloadListener implements OnClickListener {
	final PredictionFragment fragment;

	PredictionReloadListener(PredictionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		fragment.requestIssue();
	}
}
