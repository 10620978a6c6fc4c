/*
 * Opens the tapped user's zone in a tab, passing their id, icon and name. If nobody is logged in,
 * it starts login first.
 */
package com.pelmebex.common.forum;

import android.view.View;

import com.pelmebex.app.shuangseqiu.LoginActivity;
import com.pelmebex.common.lottery.UserZoneFragment;
import com.pelmebex.core.model.UserSession;
import mango.common.tabs.TabbedActivity;

class FollowerClickListener implements View.OnClickListener {

    final FollowerAdapter host;
    final UserSession user;

    FollowerClickListener(FollowerAdapter host, UserSession user) {
        this.host = host;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        if (!UserSession.isLoggedIn()) {
            LoginActivity.startWithSpec(host.context, null);
        } else {
            // Reads the user captured when the row was bound, not whatever item the adapter holds
            // at that position now.
            TabbedActivity.startTab(host.context, UserZoneFragment.class,
                    UserZoneFragment.newArgs(user.id, user.icon, user.name,
                            false));
        }
    }
}
