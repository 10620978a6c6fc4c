/*
 * Hosts a row of fragment-backed tab pages, configured by a TabProvider that onCreate resolves
 * from the launch intent or from a subclass default. buildLayout assembles an optional header, a
 * CustViewPager fed by TabPagerAdapter, and a TabStrip. Swipes (through TabPageListener), strip
 * taps (through onPageChanged) and the start-up selection all go through selectTab, which keeps
 * the pager, the strip, currentFragment and selectedIndex in step. The selected index is saved to
 * preferences on pause and can be restored on a later launch, and back presses and activity
 * results reach the current fragment first.
 */
package mango.common.tabs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmebex.core.LayoutResIds;
import com.pelmebex.core.ViewIds;
import com.pelmebex.core.app.AppUtils;
import com.pelmebex.core.app.DebugLog;
import com.pelmebex.core.app.PrefsManager;
import com.pelmebex.core.base.BaseActivity;
import com.pelmebex.core.base.BaseFragment;
import com.pelmebex.core.view.PageChangeListener;
import com.pelmebex.rank.PageSelectListener;
import com.pelmebex.rank.TabStrip;

import java.util.ArrayList;

public class TabbedActivity extends BaseActivity implements PageSelectListener {

    /**
     * Package-private so that SettingClickListener and TabPagerAdapter can read it; it stays null
     * only when onCreate finishes the activity.
     */
    TabProvider provider;

    /** The currently selected page */
    private BaseFragment currentFragment;

    /** The helper to notify fragment's on activity result... */
    private BaseFragment pendingFragment = null;

    /**
     * -1 means no tab has been selected yet, which lets the first selectTab call from buildLayout
     * get past its guard.
     */
    private int selectedIndex = -1;

    private final PageChangeListener pageListener = new TabPageListener(this);
    private TabPagerAdapter pagerAdapter;
    private CustViewPager viewPager;
    private LinearLayout rootLayout;
    protected TabStrip tabStrip;
    /**
     * Preference key for the last selected tab, built from the spec key in onCreate.
     */
    private String stateKey;

    /******************** utility launchers *****************************/

    public static final void startWithSpec(TabSpec helper, Context host) {
        // Every launcher puts a TabSpec under the same extra key that onCreate reads; this one
        // passes the caller's spec unchanged.
        Intent i = new Intent(host, TabbedActivity.class);

        i.putExtra("khaf13x", helper);

        host.startActivity(i);
    }

    /**
     * Wraps the fragment class in a single TabItem, copies args into the item's own bundle, and
     * launches it through startItem.
     */
    public static void startTab(Context host, Class<?> fragmentClass, Bundle args) {
        TabItem item = new TabItem(fragmentClass);
        if (args != null) {
            item.putAllArgs(args);
        }
        startItem(host, item);
    }

    /** only start one tab page */
    public static void startItem(Context host, TabItem item) {
        // The one-item spec has a null key, and with only one tab onPause never saves a selection
        // for it.
        Intent i = new Intent(host, TabbedActivity.class);

        TabSpec spec = new TabSpec(null);
        spec.tabItems.add(item);

        i.putExtra("khaf13x", spec);

        host.startActivity(i);
    }

    /**
     * Builds the same single-item spec as startItem, but the result returns to parent under
     * requestCode.
     */
    public static void startItemForResult(Activity parent, int requestCode, TabItem item) {
        Intent intent = new Intent(parent, TabbedActivity.class);

        TabSpec spec = new TabSpec(null);
        spec.tabItems.add(item);
        intent.putExtra("khaf13x", spec);

        parent.startActivityForResult(intent, requestCode);
    }

    /**
     * Combines the item building of startTab with the launch of startItemForResult.
     */
    public static void startTabForResult(Activity parent, int requestCode, Class<?> fragmentClass,
                                         Bundle args) {
        TabItem item = new TabItem(fragmentClass);

        if (args != null) {
            item.putAllArgs(args);
        }

        Intent intent = new Intent(parent, TabbedActivity.class);

        TabSpec spec = new TabSpec(null);
        spec.tabItems.add(item);
        intent.putExtra("khaf13x", spec);

        parent.startActivityForResult(intent, requestCode);
    }

    /** Create intent for only start one tab page */
    public static final Intent createIntent(Context host, TabItem item) {
        // Builds the same intent as startItem without starting it, so the caller decides how to
        // launch it.
        Intent i = new Intent(host, TabbedActivity.class);

        TabSpec spec = new TabSpec(null);
        spec.tabItems.add(item);

        i.putExtra("khaf13x", spec);

        return i;
    }

    /*********************** Override in inherited classes ************************************/

    protected TabSpec getDefaultSpec() {
        // Subclasses return a spec here for use when the intent carries none;
        // ShuangseqiuTabActivity does this.
        return null;
    }

    /****************************** Overrides ***************************************/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The provider is resolved in order: spec from the intent, then getDefaultSpec(), then a
        // provider class named in the intent. With none, the activity finishes.
        super.onCreate(savedInstanceState);

        // For framework support, we need a specific spec
        TabSpec helper = getIntent().getParcelableExtra("khaf13x");

        // try to get a custom one (if from pager framework level)
        if (helper == null) {
            helper = getDefaultSpec();
        }

        if (helper != null) {
            provider = new SpecTabProvider(helper);
        }

        if (provider == null) {
            // A provider class named in the intent is created by reflection; if that fails,
            // provider stays null and the activity finishes below.
            String providerClass = getIntent().getStringExtra("kfc13d");
            if (providerClass != null) {
                try {
                    provider = (TabProvider) Class.forName(providerClass).newInstance();
                } catch (Exception e) {
                    // shouldn't happen
                    e.printStackTrace();
                }
            }
        }

        if (provider == null) {
            DebugLog.logDebug("error", "No valid creator spec");
            finish();

            // for some reason you reached here
        } else {

            // setup default content view
            setContentView(LayoutResIds.fragment_multi_tab);

            // String concatenation turns a null spec key into the text null, so all specs without
            // a key share this preference key.
            stateKey = provider.getSpecKey() + "_klasti13x";

            buildLayout();
        }
    }

    /**
     * Replaces the content view with a vertical LinearLayout and adds the optional header, then
     * the strip and pager in the order the tab position sets. It needs provider to be set and ends
     * by selecting the restored tab or the first tab.
     */
    private final void buildLayout() {
        rootLayout = new LinearLayout(this);
        rootLayout.setOrientation(LinearLayout.VERTICAL);

        setContentView(rootLayout);

        // header
        LayoutInflater inflater = LayoutInflater.from(this);
        if (provider.hasHeader()) {
            // Inflating with a root attaches the header to rootLayout and returns rootLayout
            // itself, so the findViewById calls below search the whole layout.
            View page_header = inflater.inflate(LayoutResIds.header_4, rootLayout);

            ViewGroup titleBarPanel = (ViewGroup) page_header.findViewById(ViewIds.page_header_root);
            boolean hasTitleBar = provider.hasTitleBar();
            // update back button visibility
            if (hasTitleBar) {
                removeBackButton();
            } else {
                bindBackButton();
            }

            // Set title text
            setPageTitle(provider.getHeaderTitle());

            String label = provider.getSettingLabel();

            TextView setting = (TextView) rootLayout.findViewById(ViewIds.page_header_setting);
            // A null or empty label hides the setting view; otherwise the view shows the label and
            // opens the provider's setting intent on click.
            if (!TextUtils.isEmpty(label)) {
                AppUtils.setVisibilityAll(View.VISIBLE, new View[]{setting});
                setting.setText(label);
                setting.setOnClickListener(new SettingClickListener(this));
            } else {
                AppUtils.setVisibilityAll(View.GONE, new View[]{setting});
            }
        }

        viewPager = new CustViewPager(this);
        viewPager.setId(ViewIds.holder);
        LinearLayout.LayoutParams lLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                0);
        // A height of zero with weight 1 makes the pager take all the vertical space that the
        // header and the strip leave.
        lLayout.weight = 1.0f;
        viewPager.setLayoutParams(lLayout);

        // The strip is always created and populated, but a tab position other than 2 or 3 leaves
        // it out of the layout.
        tabStrip = new TabStrip(this);
        // 2: tabs above the pager
        if (provider.getTabPosition() == 2) {
            rootLayout.addView(tabStrip);
        }
        rootLayout.addView(viewPager);
        // 3: tabs below the pager
        if (provider.getTabPosition() == 3) {
            rootLayout.addView(tabStrip);
        }

        int totalTabs = provider.getTabCount();
        boolean swipeable = provider.isSwipeable();

        // The swipe and animation flags come from the provider and are set before the first
        // selectTab, so the first page change already follows them.
        viewPager.swipeEnabled = swipeable;
        viewPager.setTransAnimateEnabled(provider.isTransAnimate());

        // The adapter reads the tab count from provider once, when it is constructed.
        pagerAdapter = new TabPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(pageListener);
        // Replaces the limit of 10 set by CustViewPager's constructor.
        viewPager.setOffscreenPageLimit(provider.getOffscreenPageLimit());

        // init tab page titles
        ArrayList<String> tabTitles = new ArrayList<String>();
        // Titles and icons are collected in index order so that tab i of the strip matches page i
        // of the pager.
        for (int i = 0; i < totalTabs; ++i) {
            String title = provider.getTabTitle(i);
            tabTitles.add(title);
        }

        ArrayList<Integer> tabIcons = new ArrayList<Integer>();
        for (int i = 0; i < totalTabs; ++i) {
            int icon = provider.getTabIcon(i);
            tabIcons.add(icon);
        }
        tabStrip.populateTabs(tabTitles, tabIcons, provider.isScrollableTabs());
        tabStrip.setOnTabSelectedListener(this);

        // check whether to restore last tab selected
        int selectedTab = 0;

        if (provider.shouldRestoreTab()) {
            // If the saved index is out of range, the first tab is used instead; for example, a
            // saved 4 with three tabs becomes 0.
            selectedTab = PrefsManager.getInstance().getPrefs().getInt(stateKey, 0);

            if (selectedTab >= totalTabs) {
                selectedTab = 0;
            }
        }

        selectTab(selectedTab, true);
    }

    /**
     * The smoothScroll flag reaches only tabStrip.selectTab; the pager's own animation depends on
     * the CustViewPager flag. A repeat call with the selected index returns at once.
     */
    void selectTab(int tabIndex, boolean smoothScroll) {
        // do not allow selecting the currently selected tab
        if (tabIndex == selectedIndex) {
            return;
        }

        // move the pager only if it is not already on this page
        if (viewPager.getCurrentItem() != tabIndex) {
            viewPager.setCurrentItem(tabIndex);
        }

        tabStrip.selectTab(tabIndex, smoothScroll);
        // getItem returns the adapter's cached fragment for this index, creating it on first use,
        // so this is the instance the pager shows.
        currentFragment = (BaseFragment) pagerAdapter.getItem(tabIndex);

        selectedIndex = tabIndex;

        // check if anything needs to be refreshed
        if (currentFragment.needsRefresh) {
            currentFragment.refreshIfPending();
        }
    }

    @Override
    public void onBackPressed() {
        // Back button will be handled by fragments first
        if (currentFragment == null || currentFragment.handleBackPressed()) {
            return;
        }

        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();  // Always call the superclass method first

        // The selection is saved only when there is more than one tab and one has been selected;
        // commit writes it before returning.
        if (provider.getTabCount() > 1) {
            if (selectedIndex != -1) {
                PrefsManager.getInstance().getEditor().putInt(stateKey, selectedIndex)
                        .commit();
            }
        }
    }

    /******************************** Implementations *************************************/

    @Override
    public void onPageChanged(int pageId, int lastPageId) {
        // Called by the TabStrip registered in buildLayout when the user picks a tab; lastPageId
        // is not used.
        selectTab(pageId, false);
    }

    /**
     * Any launch for a result from this activity marks the current fragment as the receiver, and a
     * second launch before the result arrives replaces it.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // keep a reference for delegating onActivityResult
        pendingFragment = currentFragment;
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The recorded fragment receives the result once and is then cleared; when none is
        // recorded, the base class handles the result.
        if (pendingFragment != null) {
            pendingFragment.forwardActivityResult(requestCode, resultCode, intent);
            pendingFragment = null;
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }
}
