/*
 * Opens the post author's user zone at tab index 2 when the medal flag is tapped, and sends guests
 * to login.
 */
package com.pelmebex.common.forum;

import android.view.View;

class FlagClickListener implements View.OnClickListener {
    final FollowListAdapter outer;
    final Post item;
    FlagClickListener( FollowListAdapter adapter, Post item) {
    	this.outer = adapter;
    	this.item = item;
    }

	@Override
	public void onClick(View v) {
		outer.openCommentPage(item, 2);		
	}
}
