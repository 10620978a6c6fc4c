/*
 * Shows UserZoneFragment for the signed-in user. When ik_userid is empty, it fills the arguments
 * from the current session before the parent builds its view. startPage sends a signed-out user to
 * login and carries the target page and its arguments as a TabItem.
 */
package com.pelmebex.common.lottery;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelmebex.app.shuangseqiu.LoginActivity;
import com.pelmebex.core.model.UserSession;
import mango.common.tabs.TabItem;
import mango.common.tabs.TabbedActivity;

/**
 * The signed-in user's own zone, opened from home: UserZoneFragment on the session's user, reached
 * through login when nobody is signed in.
 */
public class MyZoneFragment extends UserZoneFragment {

	public static void startPage(Activity activity, Class<?> page, Bundle args) {
		if (!UserSession.isLoggedIn()) {
			LoginActivity.startWithSpec(activity, new TabItem(page, args));
		} else {
			TabbedActivity.startTab(activity, page, args);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		UserSession session = UserSession.getCurrent();
		// An ik_userid that is already given is kept. With no session, the arguments stay as
		// passed. getArguments() must not be null here.
		if (session != null && TextUtils.isEmpty(getArguments().getString("ik_userid"))) {
			getArguments().putAll(newArgs(session.id, session.icon, session.name, true));
		}
		return super.onCreateView(inflater, container, savedInstanceState);
	}
}
