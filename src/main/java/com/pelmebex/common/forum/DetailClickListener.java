/*
 * Opens a post's detail page in a tab when its row is tapped. If nobody is logged in, it starts
 * login instead. The adapter supplies the context and the post supplies its id.
 */
package com.pelmebex.common.forum;

import android.os.Bundle;
import android.view.View;

import com.pelmebex.app.shuangseqiu.LoginActivity;
import com.pelmebex.common.lottery.LiveMsgDetailFragment;
import com.pelmebex.core.model.UserSession;
import mango.common.tabs.TabbedActivity;

class DetailClickListener implements View.OnClickListener {
    final FollowListAdapter host;
    final Post item;

    DetailClickListener(FollowListAdapter host, Post item) {
        this.host = host;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (!UserSession.isLoggedIn()) {
            LoginActivity.startWithSpec(host.context, null);
        } else {
            Bundle args = new Bundle();
            // Only the post id goes into the arguments, under the "ik_msgid" key.
            args.putString("ik_msgid", item.id);
            TabbedActivity.startTab(host.context, LiveMsgDetailFragment.class, args);
        }
    }
}
