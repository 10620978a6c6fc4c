/*
 * Supplies the pager with one fragment per tab. It creates each fragment through the host's
 * provider at most once and keeps it in fragmentCache, so TabbedActivity.selectTab and the pager
 * work with the same instance.
 */
package mango.common.tabs;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.pelmebex.core.ViewIds;
import com.pelmebex.core.base.BaseFragment;

import java.util.ArrayList;

class TabPagerAdapter extends FragmentPagerAdapter {

    final TabbedActivity host;
    private final FragmentManager fm;

    public ArrayList fragmentCache;

    public TabPagerAdapter(TabbedActivity host, FragmentManager fm) {
        super(fm);
        this.host = host;
        this.fm = fm;

        // The cache is sized to the tab count at construction and filled with nulls so that get
        // and set work by index; three tabs, for example, give [null, null, null].
        fragmentCache = new ArrayList(host.provider.getTabCount());
        int total = host.provider.getTabCount();
        for (int i = 0; i < total; ++i) {
            fragmentCache.add(i, null);
        }
    }

    @Override
    public Fragment getItem(int pageId) {
        // reuse the fragment
        BaseFragment fragment = (BaseFragment) fragmentCache.get(pageId);
        if (fragment == null) {
            // after the activity is recreated, the pager shows the page the manager restored
            fragment = (BaseFragment) fm.findFragmentByTag("android:switcher:" + ViewIds.holder + ":" + pageId);
        }
        if (fragment == null) {
            fragment = host.provider.createFragment(pageId);

            // update the cache
            fragmentCache.set(pageId, fragment);
        }

        return fragment;
    }

    @Override
    public int getCount() {
        return host.provider.getTabCount();
    }
}
