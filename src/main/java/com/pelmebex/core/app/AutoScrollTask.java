/*
 * Runnable that moves a ViewPager forward one page, wrapping from the last page to the first, and
 * then schedules itself on the pager again every five seconds. It moves pages only during its
 * first ten runs.
 */
package com.pelmebex.core.app;

import android.content.Context;
import android.support.v4.view.ViewPager;

import com.pelmebex.rank.ImagePagerAdapter;

final class AutoScrollTask implements Runnable {

    final Context context;
    final ImagePagerAdapter adapter;
    final ViewPager pager;
    int ticks;

    AutoScrollTask(Context context, ImagePagerAdapter adapter, ViewPager pager) {
        this.context = context;
        this.adapter = adapter;
        this.pager = pager;
        this.ticks = 0;
    }

    @Override
    public void run() {
        // The counter is compared before it is incremented, so runs 0 to 9 change the page; later
        // runs only repost.
        if (ticks++ < 10) {
            if (context != null && adapter.getCount() > 0) {
                // With 4 pages, item 3 becomes (3 + 1) % 4 = 0.
                pager.setCurrentItem((pager.getCurrentItem() + 1) % adapter.getCount());
            }
        }
        // The repost is unconditional, so the task repeats every 5000 ms whether or not a page
        // moved.
        pager.postDelayed(this, 5 * 1000);
    }
}
