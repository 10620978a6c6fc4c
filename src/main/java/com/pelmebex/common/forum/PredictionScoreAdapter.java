/*
 * Shows a user's best prediction results, with one card per lottery and one line per entry. The
 * constructor requests the data at once, falling back to the logged-in user when no id is given.
 * onSuccess replaces the items with the parsed groups, and both reply paths refresh the list and
 * the empty view. bindViews must be called before the empty view can update; until then
 * updateEmptyState does nothing.
 */
package com.pelmebex.common.forum;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pelmebex.core.LayoutResIds;
import com.pelmebex.core.ViewIds;
import com.pelmebex.core.api.PredictionApi;
import com.pelmebex.core.api.ResultCallback;
import com.pelmebex.core.app.AppUtils;
import com.pelmebex.core.model.UserSession;
import com.pelmebex.core.view.MessageDialog;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PredictionScoreAdapter extends BaseAdapter implements
        ResultCallback {

    private Context context;
    private String userId;
    /**
     * Holds LotteryPredictions groups; the whole list is replaced on a good reply.
     */
    ArrayList items = new ArrayList();
    private ListView listView;
    private TextView emptyView;

    public PredictionScoreAdapter(final Context context,
                                  final String userId) {
        this.context = context;
        this.userId = userId;
        if (TextUtils.isEmpty(this.userId)
                && UserSession.isLoggedIn()) {
            // If the id is empty and nobody is logged in, the request is still sent with the empty
            // id.
            this.userId = UserSession.getCurrent().id;
        }
        PredictionApi.getInstance().getRankFeat(0, this, this.userId);

    }

    public void bindViews(final ListView listView,
                          final TextView emptyView) {
        this.listView = listView;
        this.emptyView = emptyView;
    }

    private void updateEmptyState() {
        if (listView == null || emptyView == null) {
            return;
        }
        emptyView.setVisibility((getCount() > 0) ? View.GONE : View.VISIBLE);
        if (getCount() <= 0) {
            emptyView.setText("没有预测或预测战绩");
        }
        // The list is made visible in every case, whether or not it has rows.
        listView.setVisibility(View.VISIBLE);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Context parentContext = parent.getContext();
        if (convertView == null) {
            convertView = LayoutInflater.from(parentContext).inflate(
                    LayoutResIds.prediction_score_layout, parent, false);
        }
        LotteryPredictions lp = (LotteryPredictions) items.get(position);
        AppUtils.setTextIfNotEmpty(
                convertView.findViewById(ViewIds.title),
                TextUtils.isEmpty(lp.lotteryName) ? "最佳战绩" : (lp.lotteryName + "预测最好战绩"));
        LinearLayout scoreLayout = (LinearLayout) convertView
                .findViewById(ViewIds.score_layout);
        // A recycled view still holds the previous group's lines, so they are cleared before
        // rebuilding.
        scoreLayout.removeAllViews();
        for (int i = 0; i < lp.predictions.size(); i++) {
            PredictionEntry pe = (PredictionEntry) lp.predictions.get(i);
            // The item is inflated without a parent, so the layout parameters from its root are
            // not applied.
            LinearLayout item = (LinearLayout) LayoutInflater.from(context)
                    .inflate(LayoutResIds.prediction_score_item, null);
            AppUtils.setTextIfNotEmpty(item.findViewById(ViewIds.desc), pe.description);
            AppUtils.setTextIfNotEmpty(item.findViewById(ViewIds.type),
                    pe.prediction == null ? "" : pe.prediction.name);
            // An empty issue still shows the surrounding words.
            AppUtils.setTextIfNotEmpty(item.findViewById(ViewIds.issue), "在第" + pe.issue + "期获得");
            scoreLayout.addView(item);
        }
        return convertView;

    }

    @Override
    public void onSuccess(int requestId, Object response) throws JSONException {
        JSONObject json = (JSONObject) response;
        // The error shows only when status is non-zero and data is missing. Any other reply, even
        // one with a non-zero status, is parsed, and a null data object gives an empty list. A
        // missing status makes getInt throw JSONException.
        if (json.getInt("status") != 0 && json.optJSONObject("data") == null) {
            showLoadError();
        } else {
            JSONObject data = json.optJSONObject("data");
            items.clear();
            items = LotteryPredictions.parseLotteries(data);
        }
        // This runs on both branches, so the list and empty view match the current items after
        // every reply.
        notifyDataSetChanged();
        updateEmptyState();
    }

    @Override
    public void handleError(Object result) {
        showLoadError();
        notifyDataSetChanged();
        updateEmptyState();
    }

    private void showLoadError() {
        MessageDialog.showSimple(context, "获取数据出错了", "请退出本页面并检查网络后重试",
                "知道了", true);
    }

}
