/*
 * Opens the author's user zone at tab 0 when the name and time area of a row is tapped.
 */
package com.pelmebex.common.forum;

import android.view.View;

class TimeClickListener implements View.OnClickListener {
    final FollowListAdapter outer;
    final Post item;
    TimeClickListener(FollowListAdapter adapter, Post item) {
    	this.outer = adapter;
    	this.item =item;
    }
    
	@Override
	public void onClick(View v) {
		outer.openComments(item);			
	}
}
