/*
 * Option popup entry that opens the signed-in user's own zone page, built from the current
 * session's id, icon and name.
 */
package com.pelmebex.common.lottery;

import android.view.View;
import android.view.View.OnClickListener;

import com.pelmebex.app.shuangseqiu.LoginActivity;
import com.pelmebex.core.app.AppUtils;
import com.pelmebex.core.model.UserSession;
import mango.common.tabs.TabbedActivity;

class PublishOptionListener implements OnClickListener {
	final LiveMsgsFragment fragment;

	PublishOptionListener(LiveMsgsFragment liveMsgsFragment) {
		fragment = liveMsgsFragment;
	}

	@Override
	public final void onClick(View view) {
		// Resets the more button and closes the popup before any check, so the popup closes even
		// when the network check fails.
		fragment.moreButton.setSelected(false);
		fragment.optionPopup.dismiss();
		// Stops here when AppUtils.isNetworkAvailable returns false. A logged-out user is sent to login with a null spec.
		if (!AppUtils.isNetworkAvailable(fragment.getActivity())) {
			AppUtils.showNetworkError(fragment.getActivity());
			return;
		} else if (!UserSession.isLoggedIn()) {
			LoginActivity.startWithSpec(fragment.getActivity(), null);
		} else {
			UserSession userSession = UserSession.getCurrent();
			// The arguments come from the session at click time, so they belong to whichever user
			// is signed in then.
			TabbedActivity.startTab(fragment.getActivity(), UserZoneFragment.class,
					UserZoneFragment.newArgs(userSession.id, userSession.icon,
							userSession.name, true));
		}
	}
}
