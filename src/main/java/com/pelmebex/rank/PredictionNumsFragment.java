/*
 * Lists one expert's predicted numbers for a single issue, one row per category. On creation it
 * posts a DelayedLoadTask for request type 3 with no delay, and onSuccess case 3 fills the adapter
 * when the returned ConfigData is enabled. When the expert's name is missing it also requests user
 * info as type 9 and fills in a missing icon and name. The action button opens
 * PredictionHistoryFragment with the same arguments.
 */
package com.pelmebex.rank;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.pelmebex.core.view.NetworkImageView;
import com.pelmebex.common.config.BaseConfig;
import com.pelmebex.core.DrawableRes;
import com.pelmebex.core.LayoutResIds;
import com.pelmebex.core.ViewIds;
import com.pelmebex.core.api.PredictionApi;
import com.pelmebex.core.app.AppUtils;
import com.pelmebex.core.app.LotteryConfig;
import com.pelmebex.rank.model.ConfigData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PredictionNumsFragment extends PredictionDetailFragment {
    private ListView listView = null;
    private PredictionResultAdapter adapter = null;
    private ConfigData predictionData = null;
    private boolean loaded = false;

    public PredictionNumsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View layout = inflater.inflate(LayoutResIds.fragment_prediction_nums, container, false);
        rootView = layout;
        setTitle(layout, "预测号码");
        final TextView titleRight = (TextView) layout.findViewById(ViewIds.set_btn);
        titleRight.setBackgroundResource(DrawableRes.btn_title_bg);
        titleRight.setText("分享");
        titleRight.setOnClickListener(this);
        titleRight.setVisibility(View.INVISIBLE);

        // Without the rank config nothing can be shown, so the activity closes and no view is
        // returned.
        if (LotteryConfig.rankMap == null) {
            // without the rank config there is nothing to show
            getActivity().finish();
            return null;
        } else {
            this.showUserInfo();
            actionText = (TextView) layout.findViewById(ViewIds.opt_btn);
            actionText.setText("查看总战绩");
            actionText.setOnClickListener(this);

            // The title reads the issue followed by the "期预测号码" suffix.
            AppUtils.setTextIfNotEmpty(layout.findViewById(ViewIds.categrory_title), issue + " 期预测号码");

            ListView resultListView = (ListView) layout.findViewById(ViewIds.list);
            adapter = new PredictionResultAdapter();
            resultListView.setAdapter(adapter);
            // Starts the first load: 3 is used as the request type and 0 as the delay in
            // milliseconds.
            onItemsChanged(3, 0);
            BaseConfig.logEvent("PREDICTION_NUMS", getActivity());

            if (TextUtils.isEmpty(userName)) {
                PredictionApi.getInstance().getUserInfo(9, this, matchId);
            }

        }
        return rootView;
    }

    @Override
    protected void onItemsChanged(int offset, int limit) {
        super.onItemsChanged(offset, limit);
        showLoading();
        new Handler().postDelayed(new DelayedLoadTask(this, offset), limit);
    }

    @Override
    public void onSuccess(int type, Object obj) throws JSONException {
        super.onSuccess(type, obj);
        switch (type) {
            case 9:
                // The user info reply is a JSONObject whose "data" array's first entry holds
                // "icon" and "name".
                JSONObject jsonObject = (JSONObject) obj;
                if (jsonObject != null) {
                    JSONArray array = jsonObject.getJSONArray("data");
                    if (array != null && array.length() > 0) {
                        JSONObject entry = array.getJSONObject(0);

                        String newUserIcon = entry.optString("icon", "");
                        // A new value is applied only when the current one is empty, so values
                        // already passed in are kept.
                        if (TextUtils.isEmpty(userIconUrl) && !TextUtils.isEmpty(newUserIcon)) {
                            userIconUrl = newUserIcon;
                            NetworkImageView iconIV = (NetworkImageView) rootView.findViewById(ViewIds.icon);
                            iconIV.setImageUrl(userIconUrl);
                        }

                        String newUserName = entry.optString("name", "");
                        if (TextUtils.isEmpty(userName) && !TextUtils.isEmpty(newUserName)) {
                            userName = newUserName;
                            AppUtils.setTextIfNotEmpty(rootView.findViewById(ViewIds.username), userName);
                        }
                    }
                }
                break;
            case 3:
                hideLoading();
                predictionData = (ConfigData) obj;
                // When the data is not enabled the list is left unchanged and only the loading
                // view is hidden.
                if (predictionData.enabled) {
                    adapter.updateItems(predictionData.results);
                }
                break;
            default:
                break;
        }

    }


    @Override
    public void handleError(final Object object) {
        super.handleError(object);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.opt_btn) {
            launchWithReady(PredictionHistoryFragment.class,
                    getActivity(), predictionId, issue, matchId, isFree, isReady, userName, "" + viewCount, userIconUrl, userSessionId);
        }
        if (id == ViewIds.set_btn) {
        }

    }

}
