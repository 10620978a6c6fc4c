/*
 * Posted by UserZoneFragment to fetch the shown user's profile, answered under request code 2.
 */
package com.pelmebex.common.lottery;

import com.pelmebex.core.api.PredictionApi;

class LoadUserInfoTask implements Runnable {
final UserZoneFragment owner;
LoadUserInfoTask(UserZoneFragment owner) {
	this.owner = owner;
}
	
	@Override
	public void run() {
		PredictionApi.getInstance().getUserInfo(2, owner, owner.userId);
		}
	}
