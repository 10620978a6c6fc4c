/*
 * Shows the expert ranking screen for one lottery and category. start launches it through
 * TabbedActivity with both values as arguments. onCreateView builds the title and a ViewPager of
 * pay-type pages from RankPagerAdapter, bound to a tab switcher. The fragment acts as item click
 * listener and result callback for every page's list; tapping an expert opens its prediction
 * detail and records a view.
 */
package com.pelmebex.rank;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.pelmebex.common.trend.TrendHelper;
import com.pelmebex.core.LayoutResIds;
import com.pelmebex.core.ViewIds;
import com.pelmebex.core.api.PredictionApi;
import com.pelmebex.core.api.ResultCallback;
import com.pelmebex.core.app.AppUtils;
import com.pelmebex.core.base.BaseFragment;
import com.pelmebex.core.view.TabChangeListener;
import com.pelmebex.core.view.TabSwicher;
import com.pelmebex.rank.model.ExpertEntry;
import com.pelmebex.rank.model.RankEntry;

import mango.common.tabs.TabItem;
import mango.common.tabs.TabbedActivity;

public class RankListFragment extends BaseFragment implements AdapterView.OnItemClickListener, ResultCallback, TabChangeListener {

    public static void start(Context context, String category, String lotteryKey) {
        // The argument keys "lotterykey" and "category" must match those read in onCreateView.
        TabbedActivity.startItem(context, new TabItem(RankListFragment.class).putString("lotterykey", lotteryKey).putString("category", category));
    }

    /**
     * Package-private so RankPagerAdapter can read both values when building pages.
     */
    String lotteryKey;
    String category;
    private ViewPager pager;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        category = getArguments().getString("category");
        lotteryKey = getArguments().getString("lotterykey");

        // Without a category the host activity is closed and no view is returned.
        if (TextUtils.isEmpty(category)) {
            getActivity().finish();
            return null;
        }
        View root = inflater.inflate(LayoutResIds.fragment_rank_list_new, container, false);
        // Produces "<lottery display name> - <category entry name> - 大师预测排行榜"; the category must
        // exist in the entry map for lotteryKey.
        AppUtils.setTextIfNotEmpty(root.findViewById(ViewIds.category_title),
                (TrendHelper.getDisplayNameByCode(lotteryKey) + " - " + ((RankEntry) PredictionCategoryHelper.getEntryMap(lotteryKey).get(category)).name) + " - 大师预测排行榜");
        ViewPager v = (ViewPager) root.findViewById(ViewIds.pager);
        TabSwicher tabSwicher = (TabSwicher) root.findViewById(ViewIds.tab_strip);
        v.setAdapter(new RankPagerAdapter(this));
        // A limit of 10 keeps pay-type pages and their loaded lists alive while switching tabs.
        v.setOffscreenPageLimit(10);
        tabSwicher.bindViewPager(v);
        tabSwicher.setTabSelectedListener(this);
        tabSwicher.setSelectedTabIndex(0);
        pager = v;
        return root;
    }

    @Override
    public void onItemClick(AdapterView<?> listView, View view, int pos, long id) {
        Adapter adapter = listView.getAdapter();
        Object obj = adapter.getItem(pos);
        // Null items and items that are not ExpertEntry are ignored.
        if (obj == null || !(obj instanceof ExpertEntry)) {
            return;
        }
        ExpertEntry entry = (ExpertEntry) obj;
        FragmentActivity context = getActivity();
        // The free flag is !(price > 0.0), so a price of 0 counts as free.
        PredictionDetailFragment.launch(CategoryDetailFragment.class, context, this.lotteryKey, "", entry.user.id, !(entry.price > 0.0), entry.user.nickname, entry.viewCount + "", entry.user.avatarUrl, category);
        // The view request passes no callback, so its result is not used here.
        PredictionApi.getInstance().getPredictViews(0, null, entry.user.id, category);

    }

    @Override
    public void onSuccess(int request, Object result) {

    }

    @Override
    public void onTabChanged(int position) {
        pager.setCurrentItem(position, true);
    }
}
