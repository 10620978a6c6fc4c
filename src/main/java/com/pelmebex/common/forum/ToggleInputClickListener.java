/*
 * Opens a row's comment editor when its comment button is tapped, and sends guests to login
 * instead.
 */
package com.pelmebex.common.forum;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.pelmebex.app.shuangseqiu.LoginActivity;
import com.pelmebex.core.app.AppUtils;
import com.pelmebex.core.model.UserSession;

class ToggleInputClickListener implements View.OnClickListener {
	final FollowListAdapter outer;
	final Post item;
	final LinearLayout sendLayout;
    final EditText edit;
    
    
	ToggleInputClickListener(FollowListAdapter adapter, Post item, LinearLayout sendLayout, EditText edit) {
		this.outer = adapter;
		this.item = item;
		this.sendLayout = sendLayout;
		this.edit = edit;
	}
	
	@Override
	public void onClick(View v) {
		if (!UserSession.isLoggedIn()) {
			LoginActivity.startWithSpec(outer.context, null);
		} else {
			// Setting hidden records on the Post that the editor is open, so getItemView keeps it
			// visible after the row is recycled.
			item.hidden = true;
			sendLayout.setVisibility(View.VISIBLE);
			edit.requestFocus();
			AppUtils.toggleSoftInput(edit, false);
		}
	}
}
