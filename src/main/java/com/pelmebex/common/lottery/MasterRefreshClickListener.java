/*
 * Reloads the follower list: a tap on the empty-list text calls refresh() on the FollowerAdapter
 * that MasterFragment attached to the list.
 */
package com.pelmebex.common.lottery;

import android.view.View;

import com.pelmebex.common.forum.FollowerAdapter;

class MasterRefreshClickListener implements View.OnClickListener {
    final MasterFragment fragment;
    final FollowerAdapter adapter;

    MasterRefreshClickListener(MasterFragment fragment, FollowerAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.refresh();
    }
}
