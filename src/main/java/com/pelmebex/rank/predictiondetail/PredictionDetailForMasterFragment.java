/*
 * Shows one master prediction issue. It reads the category, issue and game code from its
 * arguments, requests the detail with request code 1, and binds the response to the header and
 * list. The header's arrow taps reload the previous or next issue, and its buttons stay disabled
 * while a request is pending. A response with positive odds but no draw result instead clears the
 * list and launches a numbers screen.
 */
package com.pelmebex.rank.predictiondetail;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.pelmebex.core.LayoutResIds;
import com.pelmebex.core.ViewIds;
import com.pelmebex.core.api.PredictionApi;
import com.pelmebex.core.api.ResultCallback;
import com.pelmebex.core.app.LotteryConfig;
import com.pelmebex.core.base.BaseFragment;
import com.pelmebex.rank.PredictionCategoryHelper;
import com.pelmebex.rank.PredictionDetailFragment;
import com.pelmebex.rank.PredictionNumsFragment;
import com.pelmebex.rank.model.PredictionDetail;
import com.pelmebex.rank.model.RankEntry;

import java.util.ArrayList;
import java.util.Map;

import mango.common.tabs.TabbedActivity;

/**
 * 预测详情 For Master
 */
public class PredictionDetailForMasterFragment extends BaseFragment implements ResultCallback, DetailActionListener {
    private PredictionDetailHeader header;
    private ListView listView;
    private PredictionAdapter adapter;
    private String issue;
    private String gameCode;
    private String category;
    /**
     * Holds the last loaded detail. onNavigate reads its neighbouring issue ids, so navigation
     * needs one successful load first.
     */
    private PredictionDetail detail;

    /**
     * Packs the ids under the keys "fa", "fb" and "fc", which onCreateView reads back; the keys
     * here and there must match.
     */
    public static void start(String categoryId, String issue, String gameCode, Context context) {
        Bundle args = new Bundle();
        args.putString("fa", categoryId);
        args.putString("fb", issue);
        args.putString("fc", gameCode);
        TabbedActivity.startTab(context, PredictionDetailForMasterFragment.class, args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutResIds.fragment_prediction_detail_for_master, container, false);
        setTitle(view, "预测详情");
        Bundle args = getArguments();
        this.issue = args.getString("fb");
        this.gameCode = args.getString("fc");
        this.category = args.getString("fa");
        this.listView = (ListView) view.findViewById(ViewIds.list);
        this.header = (PredictionDetailHeader) view.findViewById(ViewIds.prediction_detail_header);
        // The listener is set before the first load, so any tap after binding reaches onNavigate.
        this.header.listener = this;
        this.adapter = new PredictionAdapter();
        this.listView.setAdapter(adapter);
        loadPredictions(category, gameCode, issue);
        return view;
    }

    @Override
    public void onNavigate(String direction) {
        // Any other direction string is ignored.
        if ("left".equals(direction)) {
            loadPredictions(category, gameCode, detail.info.prevIssue);
        } else if ("right".equals(direction)) {
            loadPredictions(category, gameCode, detail.info.nextIssue);
        }
    }

    /**
     * 获取详情
     */
    private void loadPredictions(String categoryId, String gameCode, String issue) {
        PredictionApi.getInstance().getPredictDetail(1, this, categoryId, gameCode, issue, true);
        // The arrows stay disabled until onSuccess or handleError runs, so a second navigation
        // cannot start while one is pending.
        this.header.setEnabled(false);
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        // Re-enabled before the activity check, so the arrows are unlocked even when the response
        // is dropped.
        this.header.setEnabled(true);
        // Skips binding once the fragment is detached, and ignores any request code other than the
        // 1 used by loadPredictions.
        if (getActivity() != null && 1 == requestCode) {
            this.detail = (PredictionDetail) result;
            this.header.bind(this.detail, this.gameCode);// 绑定数据
            // Positive odds with an empty result, for example odds 2.5 and result "", takes this
            // branch.
            if (this.detail.info.odds > 0.0 && TextUtils.isEmpty(this.detail.info.result)) {
                PredictionCategoryHelper helper = (PredictionCategoryHelper) LotteryConfig.rankMap.get(this.gameCode);
                // Uses whichever entry the map's iterator yields first; its sortKey becomes the
                // last launch argument.
                Map.Entry entry = (Map.Entry) helper.entryMap.entrySet().iterator().next();
                RankEntry rankEntry = (RankEntry) entry.getValue();
                PredictionDetailFragment.launchWithReady(PredictionNumsFragment.class, getActivity(), this.gameCode, this.detail.info.issue,
                        this.category, this.detail.info.odds <= 0.0, this.detail.info.hit, "", "多", "", rankEntry.sortKey);
                // The list is emptied in this branch instead of showing history.
                this.adapter.setItems(new ArrayList(), this.gameCode);
            } else {
                this.adapter.setItems(((PredictionDetail) result).history, this.gameCode);
            }
        }
    }

    @Override
    public void handleError(Object error) {
        // The base class handles the error first, and then the arrows are re-enabled so the user
        // can try again.
        super.handleError(error);
        this.header.setEnabled(true);
    }
}
