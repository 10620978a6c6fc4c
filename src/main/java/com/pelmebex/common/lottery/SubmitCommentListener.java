/*
 * onClick checks login and input, disables the tapped button and sends the text; onSuccess or
 * handleError re-enables that same button. A success also empties the input and clears the reply
 * target, so the next send comments on the post itself.
 */
package com.pelmebex.common.lottery;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.pelmebex.app.shuangseqiu.LoginActivity;
import com.pelmebex.common.forum.Comment;
import com.pelmebex.common.util.CommonUtils;
import com.pelmebex.core.api.PredictionApi;
import com.pelmebex.core.api.ResultCallback;
import com.pelmebex.core.app.AppUtils;
import com.pelmebex.core.model.UserSession;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the typed comment on the post, as a reply when a reply target is set. The returned
 * comment goes on top of the list and the counts go up by one.
 */
class SubmitCommentListener implements View.OnClickListener, ResultCallback {
	final LiveMsgDetailFragment fragment;
	/**
	 * Set in onClick before the request, so the callbacks can re-enable whichever view was tapped.
	 */
	private View sendButton;

	SubmitCommentListener(LiveMsgDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (!UserSession.isLoggedIn()) {
			LoginActivity.startWithSpec(fragment.getActivity(), null);
			return;
		}
		String content = fragment.inputEdit.getText().toString();
		// Whitespace-only text counts as empty, though the untrimmed text is what gets sent.
		if (TextUtils.isEmpty(content.trim())) {
			Toast.makeText(fragment.getActivity(), "输入不能为空", Toast.LENGTH_SHORT).show();
			return;
		}
		sendButton = v;
		v.setEnabled(false);
		AppUtils.toggleSoftInput(fragment.inputEdit, true);
		// The text is URL-encoded before sending; replyToId is empty when commenting on the post
		// itself.
		PredictionApi.getInstance().postComment(1, this, CommonUtils.urlEncode(content),
				fragment.detail.id, fragment.replyToId, null);
	}

	@Override
	public void onSuccess(int tag, Object result) throws JSONException {
		sendButton.setEnabled(true);
		JSONObject res = (JSONObject) result;
		JSONArray list = res.optJSONArray("comments");
		// Needs status 0 and a non-empty comments array; otherwise a network error is shown and
		// the typed text and reply target are kept.
		if (res.optInt("status", -1) == 0 && list != null && list.length() > 0) {
			fragment.commentAdapter.addItemFirst(Comment.parse(list.getJSONObject(0)));
			fragment.detail.commentCount++;
			fragment.commentText.setText("" + fragment.detail.commentCount);
			fragment.commentCountView.setText("共" + fragment.detail.commentCount + "条评论");
			fragment.inputEdit.setText("");
			fragment.replyToId = "";
			fragment.replyToName = "";
			fragment.inputDes.setVisibility(View.GONE);
			fragment.refreshCommentList();
		} else {
			AppUtils.showNetworkError(fragment.getActivity());
		}
	}

	@Override
	public void handleError(Object error) {
		sendButton.setEnabled(true);
		AppUtils.showThrowableDialog(fragment.getActivity(), error);
	}
}
