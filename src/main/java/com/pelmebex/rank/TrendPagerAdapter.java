/*
 * Builds one page per lottery code. Each page is a cached FrameLayout holding a loading view and,
 * once created, a ListView backed by a RankAdapter. Page 0 gets its list immediately, and other
 * pages get theirs when onPageSelected fires. Each RankAdapter is registered with the shared
 * TrendObserver, which posts run() on the handler. run() then drops the loading view from each
 * cached page whose list has items.
 */
package com.pelmebex.rank;

import android.database.DataSetObserver;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.pelmebex.common.trend.TrendFilterPopup;
import com.pelmebex.core.LayoutResIds;
import com.pelmebex.core.app.DebugLog;

import java.util.Collection;
import java.util.HashMap;

/**
 * One rank list page per lottery; a loading view stays until the list has data.
 */
class TrendPagerAdapter extends PagerAdapter
        implements ViewPager.OnPageChangeListener, Runnable {
    /**
     * Keyed by position and never cleared, so each page's views are reused across destroyItem and
     * instantiateItem.
     */
    HashMap pages = new HashMap();
    /**
     * Bound to the Looper of the thread that builds the adapter, so run() executes there, and that
     * thread must have a Looper.
     */
    Handler handler = new Handler();
    private DataSetObserver observer = new TrendObserver(this);

    @Override
    public int getCount() {
        // The page count and titles both come from TrendFilterPopup, so lotteryCodes and
        // lotteryNames must line up by index.
        return TrendFilterPopup.lotteryCodes.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TrendFilterPopup.lotteryNames[position];
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        DebugLog.logDebug("test", "calling destroyitem " + position);
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        FrameLayout root = (FrameLayout) pages.get(position);
        if (root == null) {
            root = new FrameLayout(container.getContext());
            pages.put(position, root);
        }

        if (root.getChildCount() == 0) {
            if (position == 0) {
                LayoutInflater.from(container.getContext()).inflate(
                        LayoutResIds.loading, root);
                root.addView(createListPage(root, position));
            } else {
                LayoutInflater.from(container.getContext()).inflate(
                        LayoutResIds.loading, root);
            }
        }
        // A cached root comes back here after destroyItem removed it.
        container.addView(root);

        return root;
    }

    private View createListPage(ViewGroup container, int page) {
        ListView listView = (ListView) LayoutInflater.from(container.getContext()).inflate(
                LayoutResIds.list, container, false);
        listView.setDivider(null);
        RankAdapter adapter = new RankAdapter(TrendFilterPopup.lotteryCodes[page], listView);
        adapter.registerDataSetObserver(observer);
        adapter.load();
        return listView;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        FrameLayout root = (FrameLayout) pages.get(position);
        if (root != null) {
            // A single child that is not a list means only the loading view exists. A root that
            // was never instantiated is skipped, and a page that already holds its list is left
            // alone.
            if (root.getChildCount() == 1 && !(root.getChildAt(0) instanceof ListView)) {
                root.addView(createListPage(root, position));
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void run() {
        Collection<FrameLayout> roots = pages.values();
        for (FrameLayout root : roots) {
            // Two children mean the loading view is at 0 and the list is at 1. Removing index 0
            // leaves only the list, so later runs skip this root.
            if (root.getChildCount() == 2) {
                ListAdapter adapter = ((ListView) root.getChildAt(1)).getAdapter();
                if (adapter != null && adapter.getCount() != 0) {
                    root.removeViewAt(0);
                }
            }
        }
    }
}
