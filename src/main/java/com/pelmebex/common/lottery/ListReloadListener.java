/*
 * Click handler on the activity tab's empty-list text: a tap makes the bound FollowListAdapter
 * reload its entries.
 */
package com.pelmebex.common.lottery;

import android.view.View;

import com.pelmebex.common.forum.FollowListAdapter;

class ListReloadListener implements View.OnClickListener {
final UserZoneFragment owner;
final FollowListAdapter adapter;
ListReloadListener(UserZoneFragment owner, FollowListAdapter adapter) {
	this.owner = owner;
	this.adapter = adapter;
}
	@Override
			 public void onClick(View v) {
				adapter.reload();
			 }
		 }
