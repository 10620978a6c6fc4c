/*
 * Posted by UserZoneFragment to request the shown user's fan and follow counts, answered under
 * request code 3.
 */
package com.pelmebex.common.lottery;

import com.pelmebex.core.api.PredictionApi;

class LoadFansCountTask implements Runnable {
final UserZoneFragment owner;
LoadFansCountTask(UserZoneFragment owner) {
	this.owner = owner;
}
	
	@Override
	public void run() {
		PredictionApi.getInstance().getFollowCount(3, owner, owner.userId);
		}
	}
