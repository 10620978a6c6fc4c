package com.pelmebex.common.lottery;

import android.view.View;

import com.pelmebex.app.shuangseqiu.LoginActivity;
import com.pelmebex.core.app.AppUtils;
import com.pelmebex.core.model.UserSession;

/**
 * The comment button starts a comment on the post itself: any reply target is dropped and the
 * input takes focus.
 */
class ReplyResetListener implements View.OnClickListener {
	final LiveMsgDetailFragment fragment;

	ReplyResetListener(LiveMsgDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (!UserSession.isLoggedIn()) {
			LoginActivity.startWithSpec(fragment.getActivity(), null);
			return;
		}
		fragment.replyToId = "";
		fragment.replyToName = "";
		fragment.inputDes.setVisibility(View.GONE);
		fragment.inputEdit.requestFocus();
		AppUtils.toggleSoftInput(fragment.inputEdit, false);
	}
}
