/*
 * Click handler on the prediction tab's empty-list text. A tap makes that tab's FollowListAdapter
 * reload, just as the activity tab's handler does.
 */
package com.pelmebex.common.lottery;

import android.view.View;

import com.pelmebex.common.forum.FollowListAdapter;

class PredictionTabReloadListener implements View.OnClickListener {
final UserZoneFragment owner;
final FollowListAdapter adapter;
PredictionTabReloadListener(UserZoneFragment owner, FollowListAdapter adapter) {
	this.owner = owner;
	this.adapter = adapter;
}
	@Override
			 public void onClick(View v) {
				adapter.reload();
			 }
		 }
