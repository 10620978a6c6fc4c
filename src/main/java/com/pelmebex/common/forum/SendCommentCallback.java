/*
 * Applies the result of posting a comment to the row that sent it, reaching the row's views and
 * Post through the SendCommentClickListener it was built with. Both outcomes re-enable the send
 * controls, and success also puts the new comment at the top and closes the editor.
 */
package com.pelmebex.common.forum;

import android.view.View;

import com.pelmebex.core.api.ResultCallback;
import com.pelmebex.core.app.AppUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SendCommentCallback implements ResultCallback {

	final SendCommentClickListener parent;
	
	SendCommentCallback(SendCommentClickListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void onSuccess(int requestId, Object data) throws JSONException {
		parent.sendLayout.setEnabled(true);
		parent.sendButton.setEnabled(true);
		// Clearing hidden makes later rebinds of this row keep the editor closed.
		parent.item.hidden = false;

		JSONObject commentData = ((JSONObject) data);
		JSONArray list = commentData.optJSONArray("comments");
		// The post counts as accepted only with status 0 and a non-empty comments array, whose
		// first entry is the new comment.
		if (commentData != null
				&& commentData.optInt("status", -1) == 0
				&& list != null && list.length() > 0) {
			Comment comment = Comment.parse((JSONObject) list.get(0));
			parent.item.comments.add(0, comment);
			parent.item.commentCount++;
			parent.countView.setText(parent.item.commentCount + "");
			parent.input.setText("");
			parent.outer.renderComments(parent.item, parent.commentsLayout);
		} else {
			AppUtils.showNetworkError(parent.outer.context);
		}

		// These steps run even when the server rejects the comment, so the editor closes and the
		// count line refreshes either way.
		parent.commentsLayout.setVisibility(View.VISIBLE);
		parent.sendLayout.setVisibility(View.GONE);
		parent.outer.setCommentCountText(parent.countButton, parent.item);
	}

	@Override
	public void handleError(Object error) {
		parent.sendLayout.setEnabled(true);
		parent.sendButton.setEnabled(true);
		AppUtils.showThrowableDialog(parent.outer.context, error);
	}
}
