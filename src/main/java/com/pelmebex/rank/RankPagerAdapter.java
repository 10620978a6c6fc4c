/*
 * Supplies one ListView page per pay type listed in TrendFilterPopup, titled from payTypeNames.
 * Each page gets a new RankListAdapter bound to the fragment's category entry, the pay type code
 * at that position and the "recent_result" list type. The page view itself is the key object, so
 * isViewFromObject compares identity and destroyItem removes that view.
 */
package com.pelmebex.rank;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.pelmebex.common.trend.TrendFilterPopup;
import com.pelmebex.core.LayoutResIds;
import com.pelmebex.core.app.LotteryConfig;
import com.pelmebex.rank.model.RankEntry;

class RankPagerAdapter extends PagerAdapter {
    @Override
    public int getCount() {
        // Count and titles come from payTypeNames while codes come from payTypeCodes at the same
        // index, so both arrays must stay aligned.
        return TrendFilterPopup.payTypeNames.length;
    }


    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 ==arg1;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TrendFilterPopup.payTypeNames[position];
    }
    final RankListFragment fragment;
    RankPagerAdapter(RankListFragment activity) {
        this.fragment = activity;
    }
    /**
     * Creates the list page for the pay type at {@code position}, backed by a
     * {@link RankListAdapter} for the fragment's lottery and category.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflate a new layout from our resources
        ListView view = (ListView) LayoutInflater.from(container.getContext())
                .inflate(LayoutResIds.list, container, false);
        RankListAdapter adapter = new RankListAdapter(fragment);
        // The category entry is found through LotteryConfig.rankMap by lotteryKey, then entryMap
        // by category.
        adapter.bind((RankEntry) ((PredictionCategoryHelper)LotteryConfig.rankMap.get(fragment.lotteryKey)).entryMap.get(fragment.category), TrendFilterPopup.payTypeCodes[position], "recent_result");
        view.setAdapter(adapter);
        // Row clicks go to the fragment, which opens the expert's detail.
        view.setOnItemClickListener(fragment);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }


}
