/*
 * Shows one category's prediction record for a lottery and controls access to its current numbers.
 * onCreateView builds the header and the sibling category buttons, then requests recent data with
 * request code 1. onSuccess for code 1 fills the summary and history lists and copies the draw
 * state into isReady, isFree and issue. Tapping the numbers button checks login and isReady, then
 * sends request code 3. Its response either opens PredictionNumsFragment or starts a purchase
 * screen, and a RESULT_OK reaching forwardActivityResult opens the same numbers screen. Category
 * data comes from the shared LotteryConfig.rankMap.
 */
package com.pelmebex.rank;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelmebex.app.shuangseqiu.LoginActivity;
import com.pelmebex.common.config.BaseConfig;
import com.pelmebex.common.trend.TrendHelper;
import com.pelmebex.core.DrawableRes;
import com.pelmebex.core.LayoutResIds;
import com.pelmebex.core.ViewIds;
import com.pelmebex.core.api.PredictionApi;
import com.pelmebex.core.app.AppUtils;
import com.pelmebex.core.app.LotteryConfig;
import com.pelmebex.core.model.UserSession;
import com.pelmebex.pay.PreSingleBuyFragment;
import com.pelmebex.rank.model.ConfigData;
import com.pelmebex.rank.model.LabelInfo;
import com.pelmebex.rank.model.PredictionDetail;
import com.pelmebex.rank.model.PredictionResult;
import com.pelmebex.rank.model.RankEntry;

import java.util.ArrayList;
import java.util.HashMap;

import mango.common.tabs.TabbedActivity;

public class CategoryDetailFragment extends PredictionDetailFragment {
    /**
     * These three containers are looked up in onCreateView before the request whose response fills
     * them is sent.
     */
    private LinearLayout othersLayout;
    private LinearLayout summaryLayout;
    private LinearLayout entryLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View root = inflater.inflate(LayoutResIds.fragment_prediction_detail, container, false);
        this.rootView = root;
        setTitle(root, TrendHelper.getDisplayNameByCode(this.predictionId) + " - 大师预测详情");
        TextView btnView = (TextView) root.findViewById(ViewIds.set_btn);
        btnView.setBackgroundResource(DrawableRes.btn_title_bg);
        btnView.setText(" 关注 ");
        btnView.setOnClickListener(this);
        // The follow button gets this fragment as its listener but is left invisible, and onClick
        // has no branch for its id.
        btnView.setVisibility(View.INVISIBLE);
        showUserInfo();
        AppUtils.setTextIfNotEmpty(root.findViewById(ViewIds.opt_btn), "查看总战绩");
        AppUtils.setClickListener(root, ViewIds.opt_btn, this);
        // Without the shared rank map there is no category data, so the host activity is finished
        // and no view is returned.
        if (LotteryConfig.rankMap == null) {
            getActivity().finish();
            return null;
        }
        // This local shadows the userName field: headings use the name of the RankEntry keyed by
        // userSessionId, and stay empty-prefixed when userSessionId is empty.
        String userName = "";
        if (!TextUtils.isEmpty(this.userSessionId))
            userName = ((RankEntry) ((PredictionCategoryHelper) LotteryConfig.rankMap.get(this.predictionId)).entryMap.get(this.userSessionId)).name;
        AppUtils.setTextIfNotEmpty(root.findViewById(ViewIds.categrory_title), userName + "预测号码");
        this.actionText = (TextView) root.findViewById(ViewIds.view_nums_btn);
        this.actionText.setOnClickListener(this);
        AppUtils.setTextIfNotEmpty(root.findViewById(ViewIds.categrory_score_all_title), userName + "综合预测战绩");
        this.summaryLayout = (LinearLayout) root.findViewById(ViewIds.categrory_score_all_layout);
        AppUtils.setTextIfNotEmpty(root.findViewById(ViewIds.categrory_score_latest_title), userName + "最近预测战绩");
        this.entryLayout = (LinearLayout) root.findViewById(ViewIds.categrory_score_latest_layout);
        this.othersLayout = (LinearLayout) root.findViewById(ViewIds.categrory_others_layout);
        populateOthersLayout();
        // Request code 1 is the key that onSuccess switches on to handle this response.
        PredictionApi.getInstance().getRecentPredictions(1, this, this.predictionId, this.matchId, 7, this.userSessionId, ((PredictionCategoryHelper) LotteryConfig.rankMap.get(this.predictionId)).entryMap);
        showLoading();
        BaseConfig.logEvent("PREDICTION_DETAIL", getActivity());
        return this.rootView;
    }

    /**
     * Builds the buttons for every category of this lottery, three per row, with no labels or
     * saved selection. Each button routes through CategoryClickListener.
     */
    private void populateOthersLayout() {
        PredictionCategoryHelper.populateCategoryButtons(getActivity(), this.predictionId, this.othersLayout, new CategoryClickListener(this), false, false, DrawableRes.common_round_bg, 3);
    }

    /**
     * Rebuilds the summary from scratch so a repeated response replaces rows instead of appending
     * them. Each row shows "label: value" as its title and the item's color string as its
     * description.
     */
    private void showSummaryRows(ArrayList<LabelInfo> list) {
        this.summaryLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        for (int i = 0; i < list.size(); i++) {
            LabelInfo nk = list.get(i);
            RelativeLayout row = (RelativeLayout) inflater.inflate(LayoutResIds.predication_summary_row, this.summaryLayout, false);
            AppUtils.setTextIfNotEmpty(row.findViewById(ViewIds.title), nk.label + ": " + nk.value);
            AppUtils.setTextIfNotEmpty(row.findViewById(ViewIds.des), nk.color);
            this.summaryLayout.addView(row);
        }
    }

    /**
     * Packs the current lottery, issue and category into a map and starts PreSingleBuyFragment for
     * a result with request code 0. The title and des texts go alongside the map in the bundle;
     * the category argument is not read.
     */
    protected void showDetailDialog(String category, String title, String des) {
        HashMap<String, Object> pendingData = new HashMap<String, Object>();
        pendingData.put("master_id", this.matchId);
        pendingData.put("lottery_key", this.predictionId);
        pendingData.put("issue", this.issue);
        pendingData.put("category_id", this.userSessionId);
        pendingData.put("business", "rank");
        Bundle tabdata = new Bundle();
        tabdata.putString("title", title);
        tabdata.putString("des", des);
        tabdata.putSerializable("data", pendingData);
        TabbedActivity.startTabForResult(getActivity(), 0, PreSingleBuyFragment.class, tabdata);
    }

    /**
     * The first row reuses the entry row layout as a column header. One row follows per
     * PredictionResult in response order.
     */
    private void showEntryRows(ArrayList<PredictionResult> list) {
        this.entryLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        LinearLayout headerRow = (LinearLayout) inflater.inflate(LayoutResIds.predication_entry_row, this.entryLayout, false);
        AppUtils.setTextIfNotEmpty(headerRow.findViewById(ViewIds.nums), "开奖号码");
        AppUtils.setTextIfNotEmpty(headerRow.findViewById(ViewIds.prediction), "预测号码");
        AppUtils.setTextIfNotEmpty(headerRow.findViewById(ViewIds.score), "战绩");
        this.entryLayout.addView(headerRow);
        for (int i = 0; i < list.size(); i++) {
            PredictionResult result = list.get(i);
            LinearLayout row = (LinearLayout) inflater.inflate(LayoutResIds.predication_entry_row, this.entryLayout, false);
            // Issue 105 with empty drawNumbers gives "第105期"; with drawNumbers present, they go on
            // a second line.
            AppUtils.setTextIfNotEmpty(row.findViewById(ViewIds.nums), "第" + result.issue + "期" + (TextUtils.isEmpty(result.drawNumbers) ? "" : ("\n" + result.drawNumbers)));
            AppUtils.setTextIfNotEmpty(row.findViewById(ViewIds.prediction), result.predicted);
            // Hits are counted as comma-separated items. An empty string splits into one empty
            // item, so the isEmpty test maps it to 0, while "03,12" gives 2.
            int length = result.hit.split(",").length;
            int number = TextUtils.isEmpty(result.hit) ? 0 : length;
            AppUtils.setTextIfNotEmpty(row.findViewById(ViewIds.score), "中" + number);
            this.entryLayout.addView(row);
        }
    }

    /**
     * Reloads the config first when the rank map has no helper for this lottery, since the request
     * needs that helper's entryMap. The response comes back to onSuccess as request code 3.
     */
    void requestPredictionNumbers() {
        showLoading();
        if (LotteryConfig.rankMap.get(this.predictionId) == null)
            LotteryConfig.loadConfig(getActivity());
        PredictionApi.getInstance().getIssuePredictions(3, this, ((PredictionCategoryHelper) LotteryConfig.rankMap.get(this.predictionId)).entryMap, this.predictionId, this.matchId, this.issue);
    }

    @Override
    public void onSuccess(int requestCode, Object response) {
        switch (requestCode) {
            case 1:
                this.detail = (PredictionDetail) response;
                showSummaryRows(this.detail.entries);
                showEntryRows(this.detail.history);
                // The response state replaces readiness, free flag and issue. Later clicks and
                // launches therefore use the issue reported by the server rather than the one the
                // fragment was opened with.
                this.resultItem = this.detail.state;
                this.isReady = this.resultItem.enabled;
                this.isFree = this.resultItem.selected;
                this.issue = this.resultItem.key;
                showIssueInfo();
                hideLoading();
                return;
            case 3:
                hideLoading();
                // An enabled ConfigData opens the numbers screen directly; otherwise the purchase
                // screen is offered and the order click is logged.
                if (((ConfigData) response).enabled) {
                    launchWithReady(PredictionNumsFragment.class, getActivity(), this.predictionId, this.issue, this.matchId, this.isFree, this.isReady, this.userName, viewCount + "", this.userIconUrl, this.userSessionId);
                } else {
                    showDetailDialog("rank", "查看预测号码", "查看【" + this.userName + "】 第" + this.issue + " 期全部11个类别的预测号码。");
                    BaseConfig.logEventPair("PREDICTION_ORDER", "click", "支付命令", getActivity());
                }
                return;
        }
    }

    /**
     * On RESULT_OK this opens the numbers screen with the same arguments as the enabled branch of
     * request 3. requestCode is not checked, and other result codes do nothing.
     */
    @Override
    public void forwardActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK)
            launchWithReady(PredictionNumsFragment.class, getActivity(), this.predictionId, this.issue, this.matchId, this.isFree, this.isReady, this.userName, viewCount + "", this.userIconUrl, this.userSessionId);
    }

    @Override
    public void handleError(Object err) {
        super.handleError(err);
    }

    /**
     * Both buttons send a logged-out user to the login screen first.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.view_nums_btn) {
            if (UserSession.getCurrent() == null) {
                LoginActivity.startWithSpec(getActivity(), null);
            } else if (this.isReady) {
                requestPredictionNumbers();
            } else {
                AppUtils.showToast("【" + this.userName + "】未上传 " + this.issue + " 期号码，请稍后再查看。", getActivity());
            }
        } else if (id == ViewIds.opt_btn) {
            if (UserSession.getCurrent() == null) {
                LoginActivity.startWithSpec(getActivity(), null);
            } else {
                // Exceptions while opening the history screen are swallowed, leaving the user on
                // this screen.
                try {
                    launchWithReady(PredictionHistoryFragment.class, getActivity(), this.predictionId, this.issue, this.matchId, this.isFree, this.isReady, this.userName, viewCount + "", this.userIconUrl, this.userSessionId);
                } catch (Exception e) {
                }
            }
        }
    }
}
