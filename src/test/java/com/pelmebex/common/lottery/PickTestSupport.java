package com.pelmebex.common.lottery;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.pelmebex.PageTestSupport;
import com.pelmebex.core.ViewIds;
import com.pelmebex.core.app.DataLoader;
import com.pelmebex.lottery.LotteryType;

import mango.common.tabs.CustViewPager;
import mango.common.tabs.TabbedActivity;

/** Starts the stand-in server and opens pages the way the app's callers do. */
public abstract class PickTestSupport extends PageTestSupport {
    /** The selection page of a lottery, with its draws, misses and issue loaded, at tab index. */
    protected <T extends Fragment> T selectionTab(LotteryType type, int index, Class<T> tab) throws Exception {
        TabbedActivity.startWithSpec(SelectionFragment.createPage(host, type, true, false), host);
        final TabbedActivity activity = launch(host);
        final DataLoader loader = DataLoader.getInstance(activity);
        waitFor(() -> loader.listLoaded && loader.profileLoaded && loader.settingsJson != null);
        return tab(activity, index, tab);
    }

    protected static <T extends Fragment> T tab(TabbedActivity activity, int index, Class<T> tab) {
        ((CustViewPager) activity.findViewById(ViewIds.holder)).setCurrentItem(index);
        return shown(activity, tab);
    }

    /** Taps a view that the user can see. */
    protected static void click(View page, int id) {
        View view = page.findViewById(id);
        org.junit.Assert.assertTrue(view.isShown() && view.getHeight() > 0);
        view.performClick();
        idle();
    }

    /** Taps the numbers (as shown) in a NumsView. */
    protected static void tap(ViewGroup numsView, String... numbers) {
        for (String n : numbers)
            for (int i = 0; i < numsView.getChildCount(); i++)
                if (numsView.getChildAt(i) instanceof android.widget.TextView
                        && n.equals(((android.widget.TextView) numsView.getChildAt(i)).getText().toString()))
                    numsView.getChildAt(i).performClick();
        idle();
    }
}
