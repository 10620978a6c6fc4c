/*
 * One object serves as click handler and server callback: onClick requests the opposite of the
 * post's upped flag, and onSuccess or handleError re-enables the layout. Only a reply with status
 * 0 changes the flag, count, icon and text; onSuccess stores the resulting flag in PraisePrefs
 * even when the status is not 0.
 */
package com.pelmebex.common.lottery;

import android.view.View;

import com.pelmebex.app.shuangseqiu.LoginActivity;
import com.pelmebex.core.ColorIds;
import com.pelmebex.core.api.PredictionApi;
import com.pelmebex.core.api.ResultCallback;
import com.pelmebex.core.app.AppUtils;
import com.pelmebex.core.app.PraisePrefs;
import com.pelmebex.core.model.UserSession;

import org.json.JSONObject;

/**
 * Praise toggle of the post page. The praise layout stays disabled until the server answers, and
 * the state flips only on status 0.
 */
class SendCommentListener implements View.OnClickListener, ResultCallback {
	final LiveMsgDetailFragment fragment;

	SendCommentListener(LiveMsgDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (!UserSession.isLoggedIn()) {
			LoginActivity.startWithSpec(fragment.getActivity(), null);
		} else {
			fragment.praiseLayout.setEnabled(false);
			// Tag 0 and !upped request the toggled state, while the local flag waits for the
			// reply.
			PredictionApi.getInstance().setMessageUp(0, this, !fragment.detail.upped, fragment.detail.id);
		}
	}

	@Override
	public void onSuccess(int tag, Object result) {
		fragment.praiseLayout.setEnabled(true);
		JSONObject res = (JSONObject) result;
		if (res != null && res.optInt("status", -1) == 0) {
			fragment.detail.upped = !fragment.detail.upped;
			fragment.detail.thumbUpCount += fragment.detail.upped ? 1 : -1;
			// Clamps to 1 so a praised post never shows zero or less; for example, a count of -1
			// plus one gives 0, which becomes 1.
			if (fragment.detail.upped && fragment.detail.thumbUpCount <= 0) {
				fragment.detail.thumbUpCount = 1;
			}
			fragment.praiseIcon.setSelected(fragment.detail.upped);
			fragment.praiseText.setTextColor(fragment.getResources().getColor(
					fragment.detail.upped ? ColorIds.five_pressed : ColorIds.gray2));
			fragment.praiseText.setText("" + fragment.detail.thumbUpCount);
		}
		// Also runs on a failed status, storing the unchanged flag.
		PraisePrefs.setPraised(fragment.detail.id, fragment.detail.upped);
	}

	@Override
	public void handleError(Object error) {
		fragment.praiseLayout.setEnabled(true);
		AppUtils.showThrowableDialog(fragment.getActivity(), error);
	}
}
