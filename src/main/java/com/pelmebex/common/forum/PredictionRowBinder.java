/*
 * Toggles a post's praise state when its praise area is tapped. Guests go to login. Logged-in
 * users send the opposite of item.upped to setMessageUp, with a FollowCallback built around this
 * binder.
 */
package com.pelmebex.common.forum;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmebex.app.shuangseqiu.LoginActivity;
import com.pelmebex.core.api.PredictionApi;
import com.pelmebex.core.model.UserSession;

class PredictionRowBinder implements View.OnClickListener {
	final FollowListAdapter outer;
	final LinearLayout praiseLayout;
	final Post item;
    final ImageView praiseIcon;
    final TextView praiseText;
    PredictionRowBinder(FollowListAdapter adapter, LinearLayout praiseLayout, Post item, ImageView praiseIcon, TextView praiseText) {
    	this.outer = adapter;
    	this.praiseLayout = praiseLayout;
    	this.item = item;
    	this.praiseIcon = praiseIcon;
    	this.praiseText = praiseText;
    }
	@Override
	public void onClick(View v) {
		if (!UserSession.isLoggedIn()) {
			LoginActivity.startWithSpec(outer.context, null);
		} else {
			// The area is disabled before sending, so repeated taps don't fire another request
			// while this one is pending.
			praiseLayout.setEnabled(false);
			PredictionApi.getInstance().setMessageUp(0,
					new FollowCallback(this), !item.upped, item.id);
		}
	}
}
