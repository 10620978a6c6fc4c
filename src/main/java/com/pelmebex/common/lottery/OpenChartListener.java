/*
 * Click handler that sends a guest to the login screen and otherwise opens the post author's user
 * zone, built from the author's id, icon and name held in the fragment's detail.
 */
package com.pelmebex.common.lottery;

import android.view.View;

import com.pelmebex.app.shuangseqiu.LoginActivity;
import com.pelmebex.core.model.UserSession;
import mango.common.tabs.TabbedActivity;

/**
 * A tap on the medal flag opens the author's zone on its achievements tab (index 2).
 */
class OpenChartListener implements View.OnClickListener {
	final LiveMsgDetailFragment fragment;

	OpenChartListener(LiveMsgDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (!UserSession.isLoggedIn()) {
			LoginActivity.startWithSpec(fragment.getActivity(), null);
		} else {
			// Reads fragment.detail at tap time, so it must be set by then.
			TabbedActivity.startTab(fragment.getActivity(), UserZoneFragment.class,
					UserZoneFragment.newArgsWithTab(fragment.detail.userId, fragment.detail.icon,
							fragment.detail.name, false, 2));
		}
	}
}
