package com.pelmebex.common.lottery;

import android.view.View;

/**
 * A tap on the author's avatar, name or time opens the author's zone (login first).
 */
class AuthorZoneClickListener implements View.OnClickListener {
	final LiveMsgDetailFragment fragment;

	AuthorZoneClickListener(LiveMsgDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.openAuthorZone();
	}
}
