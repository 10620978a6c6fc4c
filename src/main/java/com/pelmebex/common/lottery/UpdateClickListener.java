/*
 * On click, asks PredictionApi for the lottery configuration, passing 0, null and true.
 */
package com.pelmebex.common.lottery;

import android.view.View;

import com.pelmebex.core.api.PredictionApi;

class UpdateClickListener implements View.OnClickListener {
	UpdateClickListener(InfoFragment thiz) {
		this.owner = thiz;
	}

	final InfoFragment owner;

	@Override
	public void onClick(View v) {
		PredictionApi.getInstance().getLotteryConfig(0, null, true);
	}
}
