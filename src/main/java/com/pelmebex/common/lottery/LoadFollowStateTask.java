/*
 * Posted by UserZoneFragment to ask whether the shown user is followed, answered under request
 * code 0.
 */
package com.pelmebex.common.lottery;

import com.pelmebex.core.api.PredictionApi;

class LoadFollowStateTask implements Runnable {
final UserZoneFragment owner;
LoadFollowStateTask(UserZoneFragment owner) {
	this.owner = owner;
}
	
	@Override
	public void run() {
		PredictionApi.getInstance().isFollowing(0, owner, owner.userId);
		}
	}
