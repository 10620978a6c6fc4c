/*
 * Base for screens built on a tabbed view pager: subclasses supply the titles, the pages and a
 * state key, and a TabPagerAdapter built with this fragment serves as both adapter and page-change
 * listener. The last selected tab is saved to preferences under a key derived from getStateKey and
 * restored when the view is created. An empty state key turns saving and restoring off.
 */
package com.pelmebex.common.lottery;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelmebex.core.LayoutResIds;
import com.pelmebex.core.ViewIds;
import com.pelmebex.core.app.PrefsManager;
import com.pelmebex.core.base.BaseFragment;
import com.pelmebex.core.view.TabedViewPager;

public abstract class TabbedFragment extends BaseFragment {
    private TabPagerAdapter mAdapter;
    protected TabedViewPager viewPager;
    /**
     * This is set during field initialisation, before any subclass constructor body or field
     * initialiser runs, so getStateKey must not depend on subclass fields.
     */
    private String lastIndexKey = "_last_index_" + getStateKey();
    protected LinearLayout topLayout;
    protected View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(LayoutResIds.fragment_tabbed, container, false);
        topLayout = (LinearLayout) rootView.findViewById(ViewIds.top_layout);

        int initTab = 0;
        if (!TextUtils.isEmpty(getStateKey())) {
            initTab = PrefsManager.getInstance().getIntOrDefault(lastIndexKey, 0);
        }
        viewPager = (TabedViewPager) rootView.findViewById(ViewIds.tab_pager);
        viewPager.setOnPageChangeListener(mAdapter = new TabPagerAdapter(this));

        viewPager.setPagerAdapter(mAdapter);

        int count = mAdapter.getCount();
        if (count != 0) {
            // A saved index past the current tab count falls back to 0; for example, a saved index
            // of 3 with 2 tabs opens tab 0.
            if (initTab >= count) {
                initTab = 0;
            }
            viewPager.setCurrentItem(initTab);
            // When the pager already sits on page 0, onPageSelected(0) is called directly, so the
            // first page still gets its selection handling.
            if (initTab == 0 && viewPager.getViewPager().getCurrentItem() == 0) {
                mAdapter.onPageSelected(0);
            }
        }

        setTitle(rootView, getTitle());
        if (isTabMode()) {
            bindBackButton(rootView);
        } else {
            hideBackButton(rootView);
        }
        // With a single tab, reloadPages hides the tab strip.
        if(count==1){
            reloadPages();
        }
        return rootView;
    }

    protected void reloadPages() {
        if (viewPager != null) {
            viewPager.hideTabs();
        }
    }

    @Override
    public void saveTabIndex() {
        super.saveTabIndex();
        if (!TextUtils.isEmpty(getStateKey())) {
            PrefsManager.getInstance().getEditor().putInt(
                    lastIndexKey, viewPager.getViewPager().getCurrentItem()).commit();
        }
    }

    public abstract String[] getTabTitles();

    public abstract String getTitle();

    public abstract String getStateKey();

    public abstract boolean isTabMode();

    public abstract View createPage(ViewGroup container, int item);

}
