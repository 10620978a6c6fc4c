/*
 * Posts the text in a row's comment box for one post. Guests go to login and blank input gets a
 * toast. Otherwise the send controls are disabled, the text is URL-encoded and sent with the post
 * id, and SendCommentCallback reads this listener's fields to update the row.
 */
package com.pelmebex.common.forum;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmebex.app.shuangseqiu.LoginActivity;
import com.pelmebex.common.util.CommonUtils;
import com.pelmebex.core.api.PredictionApi;
import com.pelmebex.core.app.AppUtils;
import com.pelmebex.core.model.UserSession;

class SendCommentClickListener implements View.OnClickListener {
	final FollowListAdapter outer;
	final EditText input;
	final LinearLayout sendLayout;
	final TextView sendButton;
	final Post item;
	final TextView countView;
	final LinearLayout commentsLayout;
	/**
	 * countView is the short count next to the comment button; countButton is the all-comments
	 * line that setCommentCountText rewrites.
	 */
	final TextView countButton;

	SendCommentClickListener(FollowListAdapter adapter, EditText input, LinearLayout sendLayout, TextView sendButton, Post item,
			TextView countView, LinearLayout commentsLayout, TextView countButton) {
		this.outer = adapter;
		this.input = input;
		this.sendLayout = sendLayout;
		this.sendButton = sendButton;
		this.item = item;
		this.countView = countView;
		this.commentsLayout = commentsLayout;
		this.countButton = countButton;
	}
	
	@Override
	public void onClick(View v) {
		if (!UserSession.isLoggedIn()) {
			LoginActivity.startWithSpec(outer.context, null);
		} else {
			String content = input.getText().toString();
			// Whitespace-only input counts as empty, but the untrimmed text is what gets sent.
			if (TextUtils.isEmpty(content.trim())) {
				Toast.makeText(outer.context, "输入不能为空", Toast.LENGTH_SHORT)
						.show();
			} else {
				// Both controls stay disabled until SendCommentCallback re-enables them on success
				// or on error.
				sendLayout.setEnabled(false);
				sendButton.setEnabled(false);
				AppUtils.toggleSoftInput(input, true);
				// do send
				content = CommonUtils.urlEncode(content);
				PredictionApi.getInstance().postComment(0,
						new SendCommentCallback(this), content, item.id, null,
						null);
			}
		}
	} 
}
