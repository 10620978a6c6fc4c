/*
 * Click handler for the achievements tab's help line: a tap opens the prediction-level
 * description, using the tapped view's context.
 */
package com.pelmebex.common.lottery;

import android.view.View;

import com.pelmebex.core.PredictionResIds;
import com.pelmebex.core.app.AppUtils;

class CoinCardHelpListener implements View.OnClickListener {
final UserZoneFragment owner;
CoinCardHelpListener(UserZoneFragment owner) {
	this.owner = owner;
}
	
	@Override
			 public void onClick(View v) {
				AppUtils.showExpertLevel(v.getContext(), PredictionResIds.prediction_level_des);
			 }
		 }
