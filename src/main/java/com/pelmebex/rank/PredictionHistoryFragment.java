/*
 * Shows one expert's overall prediction record for a lottery and lets the user open single
 * predictions or the full set for an issue. Picking a category segment calls onAmountChanged,
 * which stores a comma-separated list of category keys in numberSeries and requests the ten most
 * recent results as type 2 through a RecentResultsCallback. onSuccess case 2 rebuilds the score
 * table from detail.related, and tapping a cell calls requestOrder, whose type-1 reply appears in
 * a dialog. The action button requests the issue's predictions as type 3, and case 3 either opens
 * PredictionNumsFragment or starts a purchase page.
 */
package com.pelmebex.rank;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmebex.common.config.BaseConfig;
import com.pelmebex.common.lottery.model.Record;
import com.pelmebex.common.trend.TrendHelper;
import com.pelmebex.core.DrawableRes;
import com.pelmebex.core.LayoutResIds;
import com.pelmebex.core.ViewIds;
import com.pelmebex.core.api.PredictionApi;
import com.pelmebex.core.app.AppUtils;
import com.pelmebex.core.app.LotteryConfig;
import com.pelmebex.core.view.AmountListener;
import com.pelmebex.core.view.MessageDialog;
import com.pelmebex.core.view.SegmentLayout;
import com.pelmebex.pay.PreSingleBuyFragment;
import com.pelmebex.rank.model.ConfigData;
import com.pelmebex.rank.model.ItemGroup;
import com.pelmebex.rank.model.NameKey;
import com.pelmebex.rank.model.PredictionDetail;
import com.pelmebex.rank.model.PredictionResult;

import java.util.ArrayList;
import java.util.HashMap;

import mango.common.tabs.TabbedActivity;

import org.json.JSONException;

public class PredictionHistoryFragment extends PredictionDetailFragment implements AmountListener {

    private LinearLayout latestLayout;
    private LinearLayout allLayout;
    private SegmentLayout segmentLayout;
    /**
     * Comma-separated category keys for the selected segment, in table column order; while empty,
     * showScoreTable draws nothing.
     */
    volatile String numberSeries = "";
    private volatile String selectedNumber = "";

    public PredictionHistoryFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View layout = inflater.inflate(LayoutResIds.fragment_prediction_history, container, false);
        rootView = layout;
        setTitle(layout, TrendHelper.getDisplayNameByCode(predictionId) + " - 大师预测总战绩");

        final TextView titleRight = (TextView) layout.findViewById(ViewIds.set_btn);
        titleRight.setBackgroundResource(DrawableRes.btn_title_bg);
        titleRight.setText(" 关注 ");
        titleRight.setOnClickListener(this);
        titleRight.setVisibility(View.INVISIBLE);
        // The follow button is wired but left invisible.
        showUserInfo();

        actionText = (TextView) layout.findViewById(ViewIds.opt_btn);
        actionText.setOnClickListener(this);
        allLayout = (LinearLayout) layout.findViewById(ViewIds.categrory_score_all_layout);
        latestLayout = (LinearLayout) layout.findViewById(ViewIds.categrory_score_latest_layout);
        segmentLayout = (SegmentLayout) layout.findViewById(ViewIds.category_type_layout);
        segmentLayout.setSegmentSelectionListener(this);
        // Segments must exist before loading starts so the preselected index is valid.
        setupCategories();

        showLoading();

        BaseConfig.logEvent("PREDICTION_HISTORY", getActivity());
        return rootView;
    }

    private void setupCategories() {
        // Adds one segment per sorted category, using its display value as the label.
        ArrayList list = PredictionCategoryHelper.getSortedTypes(predictionId);
        for (Object obj : list) {
            NameKey k = (NameKey) obj;
            segmentLayout.addSegment(getActivity(), k.value);
        }
        // Preselects the segment whose index matches userSessionId among the sorted types.
        segmentLayout.setSelectSome(PredictionCategoryHelper.getTypeIndex(predictionId, userSessionId));
    }

    /**
     * Builds the grid: a header row of category names, then one row per ItemGroup whose first cell
     * is the issue and whose other cells are that issue's results. Example: 3 groups of 2 items
     * each with numberSeries "a,b" gives 4 rows of 3 cells. Columns follow the first group's item
     * count, so every group and numberSeries need at least that many entries.
     */
    private void showScoreTable(ArrayList table) {
        // Returning early leaves any previously drawn table in place.
        if (table == null || table.size() <= 0 || TextUtils.isEmpty(numberSeries)) {
            return;
        }
        // Rows are cleared first so redrawing after a segment change does not stack tables.
        latestLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        int width = table.size() + 1;
        // row -1 is the header row
        for (int i = -1; i < width - 1; i++) {
            LinearLayout row = (LinearLayout) inflater.inflate(LayoutResIds.predication_category_row, latestLayout, false);
            ItemGroup item00;
            // The header row gets an empty ItemGroup; its cell text comes from numberSeries, not
            // from items.
            if (i <= -1) {
                item00 = new ItemGroup();
                item00.items = new ArrayList<>(((ItemGroup) table.get(0)).items.size());
            } else {
                item00 = (ItemGroup) table.get(i);
            }
            int itemCount = ((ItemGroup) table.get(0)).items.size() + 1;
            for (int j = 0; j < itemCount; j++) {
                LinearLayout cellLayout = (LinearLayout) inflater.inflate(LayoutResIds.cell_item, row, false);
                TextView cellText = (TextView) cellLayout.findViewById(ViewIds.content);
                // Only the header row and the issue column get the grey background; data cells
                // keep the layout's own.
                if (j > 0 && i > -1) {

                } else {
                    cellLayout.setBackgroundColor(Color.parseColor("#f7f7f7"));
                }

                if (i <= -1) {
                    if (j <= 0) {
                        cellText.setText("开奖期号");
                    } else {
                        // Column j maps to the (j-1)th key in numberSeries, whose entry name
                        // becomes the header.
                        cellText.setText(PredictionCategoryHelper.getEntry(predictionId, numberSeries.split(",")[j - 1]).name);
                    }
                } else {
                    if (j <= 0) {
                        cellText.setText(item00.title + "期");
                    } else {
                        // Each item is a String array: index 0 is "1" for a hit, which shows bold
                        // red with the right flag, otherwise orange with the wrong flag; index 1
                        // is the text shown.
                        if (((String[]) item00.items.get(j - 1))[0].equals("1")) {
                            cellText.setTextColor(Color.parseColor("#ee3301"));
                            cellText.getPaint().setFakeBoldText(true);
                            cellText.setCompoundDrawablesWithIntrinsicBounds(DrawableRes.flag_right, 0, 0, 0);
                        } else {
                            cellText.setTextColor(Color.parseColor("#f38135"));
                            cellText.setCompoundDrawablesWithIntrinsicBounds(DrawableRes.flag_wrong, 0, 0, 0);
                        }
                        cellText.setText(((String[]) item00.items.get(j - 1))[1]);

                        // Each cell's listener captures the key of its own column, so a tap
                        // requests that issue and that category.
                        selectedNumber = numberSeries.split(",")[j - 1];
                        cellText.setOnClickListener(new CategoryCellClickListener(this, item00.title, selectedNumber));
                    }
                }
                row.addView(cellLayout);
            }
            latestLayout.addView(row);
        }
    }

    /**
     * Requests one category's prediction for an issue as type 1, which onSuccess shows in a
     * dialog.
     */
    void requestOrder(String issue, String category) {
        PredictionApi.getInstance().getPredictData(1, this,
                predictionId, matchId, issue, category);
        showLoading();
    }


    /**
     * Builds the HTML dialog body: the draw record, then hits, then predictions, separated by
     * empty paragraphs. An empty prediction or hit string is replaced by placeholder text.
     */
    private String buildResultMessage(PredictionResult result) {
        StringBuilder sb = new StringBuilder();
        String predicted = TextUtils.isEmpty(result.predicted) ? "(无)" : result.predicted;
        predicted.split(",");
        String hit = TextUtils.isEmpty(result.hit) ? "(未命中)" : result.hit;
        hit.split(",");

        // The draw line is rendered as HTML from the issue and its drawn numbers.
        String issueStr = Record.toHtml(Record.create(predictionId, result.issue, result.drawNumbers), false);

        return sb.append("开奖:").append(issueStr).append("<p></p>")
                .append("命中: " + hit).append("<p></p>")
                .append("预测: " + predicted).toString();
    }

    @Override
    public void forwardActivityResult(int requestCode, int resultCode, Intent data) {
        // Any request code with RESULT_OK, such as returning from the purchase page, opens the
        // numbers page with the current arguments.
        if (resultCode == Activity.RESULT_OK) {
            launchWithReady(PredictionNumsFragment.class,
                    getActivity(), predictionId, issue, matchId, isFree, isReady, userName, "" + viewCount, userIconUrl, userSessionId);
        }
    }

    @Override
    public void onSuccess(int type, Object object) throws JSONException {
        // The parent handles the reply first, then the type picks the branch.
        super.onSuccess(type, object);
        switch (type) {
            case 1:
                hideLoading();
                PredictionResult result = (PredictionResult) object;
                String message = buildResultMessage(result);
                // The dialog title is the category's display name plus the issue.
                String categoryName = PredictionCategoryHelper.getEntry(predictionId, result.category.sortKey).name;
                MessageDialog dialog = MessageDialog.showSimple(getActivity(),
                        categoryName + " - 第" + result.issue + "期", message,
                        "确定", true);
                // The body is set again as HTML and the buttons are hidden, so the dialog only
                // shows the message.
                dialog.setMainHtmlContent(message, View.VISIBLE);
                dialog.hideButtons();
                break;
            case 2:
                // detail is stored before the table and issue info are drawn from it.
                detail = (PredictionDetail) object;
                showScoreTable(detail.related);
                showIssueInfo();
                hideLoading();
                break;
            case 3:
                hideLoading();
                ConfigData configData = (ConfigData) object;
                // Enabled means the predictions can be shown, so the numbers page opens at once;
                // otherwise the user is sent to the purchase page.
                if (configData.enabled) {
                    launchWithReady(PredictionNumsFragment.class,
                            getActivity(), predictionId, issue, matchId, isFree, isReady, userName, "" + viewCount, userIconUrl, userSessionId);
                    return;
                }
                startPage("rank", "查看预测号码",
                        "查看【" + userName + "】 第" + issue + " 期全部11个类别的预测号码。");

                BaseConfig.logRawEvent("PREDICTION_ORDER", "click", "支付命令", getActivity());
                break;
            default:
                break;
        }
    }

    /**
     * Opens PreSingleBuyFragment in a tab for result with request code 0. The ids go in a HashMap
     * serialized under "data", with title and description as strings.
     */
    protected void startPage(String business,String title, String des) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("master_id", matchId);
        params.put("lottery_key", predictionId);
        params.put("issue", issue);
        // userSessionId is sent as the category id.
        params.put("category_id", userSessionId);
        params.put("business", "rank");
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("des", des);
        bundle.putSerializable("data", params);
        TabbedActivity.startTabForResult(getActivity(), 0, PreSingleBuyFragment.class,
                bundle);
    }


    @Override
    public void handleError(final Object object) {
        super.handleError(object);
    }


    @Override
    public void onClick(View v) {
        // Only the action button is handled; the button needs isReady, otherwise a toast says this
        // issue's numbers are not uploaded.
        if (v.getId() == ViewIds.opt_btn) {
            if (isReady) {
                fetchPredictionRecord();
            } else {
                AppUtils.showToast("未上传本期预测号码", getActivity());
            }
        }

    }

    /**
     * Requests the issue's predictions as type 3, loading the rank config first when it has no
     * entry for this lottery, because the cast below needs that entry.
     */
    void fetchPredictionRecord() {
        showLoading();
        if (LotteryConfig.rankMap.get(predictionId) == null) {
            LotteryConfig.loadConfig(getActivity());
        }

        PredictionApi.getInstance().getIssuePredictions(3, this,
                ((PredictionCategoryHelper) LotteryConfig.rankMap.get(predictionId)).entryMap,
                predictionId, matchId, issue);
    }

    /**
     * Called with the selected segment's index; the keys joined for that amount become both
     * numberSeries and the request filter.
     */
    @Override
    public void onAmountChanged(int amount) {
        showLoading();
        numberSeries = PredictionCategoryHelper.joinEntryKeys(predictionId, amount);
        PredictionApi.getInstance().getRecentResults(2, new RecentResultsCallback(this, numberSeries), predictionId, matchId, 10, numberSeries);
    }


}
