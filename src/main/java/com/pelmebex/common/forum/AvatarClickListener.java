/*
 * Opens the post author's user zone at tab 0 when the avatar is tapped, through the adapter's
 * openComments.
 */
package com.pelmebex.common.forum;

import android.view.View;

class AvatarClickListener implements View.OnClickListener {
    final FollowListAdapter outer;
    final Post item;
    AvatarClickListener(FollowListAdapter adapter, Post item) {
    	this.outer = adapter;
    	this.item =item;
    }
    
	@Override
	public void onClick(View v) {
		outer.openComments(item);
	}
}
