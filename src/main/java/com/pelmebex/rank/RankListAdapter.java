/*
 * Adapter for pages of expert ranking rows. bind resets state and requests the first page from
 * PredictionApi. Each response reaches onSuccess, which hands the page to replaceItems and
 * advances the offset; a page shorter than pageSize switches off further loading. Rows show
 * position, avatar, paid badge, stats, hit streak and rank change. On error the adapter is
 * destroyed and the error forwarded to the listener.
 */
package com.pelmebex.rank;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmebex.core.view.NetworkImageView;
import com.pelmebex.common.adapter.LoadMoreAdapter;
import com.pelmebex.core.DrawableRes;
import com.pelmebex.core.LayoutResIds;
import com.pelmebex.core.ViewIds;
import com.pelmebex.core.api.PredictionApi;
import com.pelmebex.core.api.ResultCallback;
import com.pelmebex.core.app.AppUtils;
import com.pelmebex.rank.model.ExpertEntry;
import com.pelmebex.rank.model.RankEntry;

import java.util.ArrayList;
import java.util.HashMap;

public class RankListAdapter extends LoadMoreAdapter implements ResultCallback {

    private HashMap cache = new HashMap();
    private RankEntry category;
    private String lotteryKey;
    /**
     * Count of entries received so far, sent as the start of the next request.
     */
    private int offset = 0;
    private int pageSize = 20;
    private ResultCallback listener;
    private String listType;

    public RankListAdapter(ResultCallback listener) {
        this.listener = listener;
    }
    /**
     * Offset and items are reset before loading, so rebinding to another category or pay type
     * starts a fresh list.
     */
    public void bind(RankEntry category, String lotteryKey, String listType) {
        this.category = category;
        this.offset = 0;
        this.lotteryKey = lotteryKey;
        this.listType = listType;
        clearItems();
        loadMore();
    }

    @Override
    public void onLoadMore() {
        // Passes this as callback, so results come back to onSuccess or handleError; request type
        // is 0.
        PredictionApi.getInstance().getRankList(0, this, category.sortKey, lotteryKey, listType, offset, pageSize);
    }

    @Override
    public View getItemView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutResIds.list_entry_rank, viewGroup, false);
        }
        ExpertEntry expertEntry = (ExpertEntry) getItem(i);
        AppUtils.setTextIfNotEmpty(view.findViewById(ViewIds.index), "");
        TextView index = (TextView)view.findViewById(ViewIds.index);
        // The flat arrow is the default, replaced by up for a positive rankChange and down for a
        // negative one.
        Drawable trendDrawable = viewGroup.getContext().getResources().getDrawable(DrawableRes.rank_trend_equal);
        if (expertEntry.rankChange > 0) {
            trendDrawable = viewGroup.getContext().getResources().getDrawable(DrawableRes.rank_trend_up);
        } else if (expertEntry.rankChange < 0) {
            trendDrawable = viewGroup.getContext().getResources().getDrawable(DrawableRes.rank_trend_down);
        }
        // Position is shown 1-based: row 0 displays "1".
        index.setText(String.valueOf(i + 1));
        NetworkImageView icon = (NetworkImageView) view.findViewById(ViewIds.icon);
        // The same bundled icon serves as placeholder, error and default image while the avatar
        // URL loads.
        icon.setImageResource(DrawableRes.icon_color);
        icon.setErrorImageResId(DrawableRes.icon_color);
        icon.setDefaultImageResId(DrawableRes.icon_color);
        icon.setNeedToCircle(true);
        icon.setImageUrl(expertEntry.user.avatarUrl);
        ImageView ivDuanwei = (ImageView) view.findViewById(ViewIds.icon_paid);
        // The paid badge shows only for a price above zero.
        ivDuanwei.setVisibility(expertEntry.price > 0d ? View.VISIBLE : View.GONE);

        AppUtils.setTextIfNotEmpty(view.findViewById(ViewIds.username), TextUtils.isEmpty(expertEntry.user.nickname) ? "(无名大神)" : expertEntry.user.nickname);
        AppUtils.setTextIfNotEmpty(view.findViewById(ViewIds.views), expertEntry.viewCount + "次查看");
        AppUtils.setTextIfNotEmpty(view.findViewById(ViewIds.result), expertEntry.recentResult);
        AppUtils.setTextIfNotEmpty(view.findViewById(ViewIds.max_right), "最大连中" + expertEntry.maxHit + "期");
        TextView textView = (TextView) view.findViewById(ViewIds.latest_right);
        // A streak above 1 shows its count in orange, exactly 1 shows "上期中" in orange, anything
        // else shows "上期未中" in grey.
        if (expertEntry.latestStreak > 1) {
            textView.setText("最近连中" + expertEntry.latestStreak + "期");
            textView.setTextColor(Color.parseColor("#e54b00"));
        } else if (expertEntry.latestStreak == 1) {
            textView.setText("上期中");
            textView.setTextColor(Color.parseColor("#e54b00"));
        } else {
            textView.setText("上期未中");
            textView.setTextColor(Color.parseColor("#bcbcbc"));
        }

        TextView rankFloat = (TextView) view.findViewById(ViewIds.rank_float);
        // For example rankChange 3 gives "名次升3", -2 gives "名次降2" via negation, and 0 gives "名次持平".
        rankFloat.setText(expertEntry.rankChange == 0 ? "名次持平" : "名次" + (expertEntry.rankChange > 0 ? "升" + expertEntry.rankChange : "降" + (-expertEntry.rankChange)));
        rankFloat.setCompoundDrawablesWithIntrinsicBounds(null, null, trendDrawable, null);
        return view;
    }

    @Override
    public void onSuccess(int requestType, Object result) {
        ArrayList<ExpertEntry> list = (ArrayList<ExpertEntry>) result;
        replaceItems(list);
        // With pageSize 20, a full page of 20 keeps loading enabled and moves offset to 20, while
        // a page of 7 ends paging.
        if (list.size() < pageSize) {
            setHasMore(false);
        }
        offset += list.size();
    }

    @Override
    public void handleError(Object error) {
        super.destroy();
        // The listener may be null, in which case the error is only handled by destroying the
        // adapter.
        if (listener != null) {
            listener.handleError(error);
        }
    }
}
