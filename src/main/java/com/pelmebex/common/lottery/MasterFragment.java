/*
 * Shows the follower or followed list for one user. onCreateView reads a user id and two flags
 * from the arguments and titles the screen. If the network is up, it attaches a FollowerAdapter
 * that also receives the list and empty-state views, and a tap on the empty-state text refreshes
 * that adapter. Offline, a dialog is shown instead, and dismissing it finishes the activity.
 */
package com.pelmebex.common.lottery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.pelmebex.common.config.BaseConfig;
import com.pelmebex.common.forum.FollowerAdapter;
import com.pelmebex.core.LayoutResIds;
import com.pelmebex.core.ViewIds;
import com.pelmebex.core.base.BaseFragment;
import com.pelmebex.core.view.MessageDialog;
import com.pelmebex.core.app.AppUtils;

public class MasterFragment extends BaseFragment {
    private ListView masterList;
    private TextView emptyDesc;

    private String userId = "";
    private boolean isMe = false;
    private boolean isFans = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutResIds.fragment_master, container,false);

        // getArguments() must be non-null. The flags default to false and userId to null when
        // their keys are absent.
        Bundle params = getArguments();
        isFans = params.getBoolean("ik_is_fans");
        userId = params.getString("ik_userid");
        isMe = params.getBoolean("ik_is_me");

        // isFans true titles the screen "粉丝"; false titles it "关注".
        setTitle(view,true == isFans ? "粉丝" : "关注");
        masterList = (ListView)view.findViewById(ViewIds.list);
        emptyDesc = (TextView)view.findViewById(ViewIds.list_empty_des);

        // The do/while(false) lets the offline branch break past the adapter setup while still
        // reaching the event log below.
        do {
            if (!AppUtils.isNetworkAvailable(getActivity())) {
                showNetworkErrorDialog();
                break;
            }

            FollowerAdapter adapter = new FollowerAdapter(
                    getActivity(),
                    userId,
                    isMe,
                    isFans,
                    masterList,
                    emptyDesc
            );

            masterList.setAdapter(adapter);

            emptyDesc.setOnClickListener(new MasterRefreshClickListener(this, adapter));

            masterList.setAdapter(adapter);
        } while (false);

        BaseConfig.logEvent(
                "MASTER_PRIOR",
                getActivity()
        );

        return view;
    }

    private void showNetworkErrorDialog() {
        MessageDialog.showSimple(
                getActivity(),
                "获取数据出错了",
                "请退出本页面并检查网络后重试",
                "知道了",
                true
        ).setOnDismissListener(new MasterDismissListener(this));
    }
}
