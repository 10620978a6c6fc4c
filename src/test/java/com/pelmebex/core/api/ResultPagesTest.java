/*
 * Opens the draw results tab as the home page, using the host, launch and shown helpers of
 * PageTestSupport, and follows it to a lottery's history and then to one issue's detail against a
 * local ApiServer. The other tests show the server's error for an unknown issue and check that the
 * subscription toggle on a result row updates both the saved preference and the push tags. The SD
 * card is mounted before each test because the file cache is set up there, and the betting flag is
 * switched off afterwards because one test turns it on.
 */
package com.pelmebex.core.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.igexin.sdk.PushManager;
import com.pelmebex.PageTestSupport;
import com.pelmebex.common.ApplicationBase;
import com.pelmebex.common.adapter.LoadMoreAdapter;
import com.pelmebex.common.lottery.model.Record;
import com.pelmebex.core.ViewIds;
import com.pelmebex.core.app.AppConfig;
import com.pelmebex.core.app.PrefsManager;
import com.pelmebex.server.ApiServer;

import java.util.Arrays;

import mango.common.tabs.TabbedActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** Draw results, started as the home page and the rows start them. */
@RunWith(RobolectricTestRunner.class)
public class ResultPagesTest extends PageTestSupport {
    @Before
    public void mountSdCard() {
        // the file cache lives on the SD card, as on a phone
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ((ApplicationBase) RuntimeEnvironment.getApplication()).initCacheDir();
    }

    /**
     * lotteryEnabled is a static flag, so it is reset after every test.
     */
    @After
    public void bettingOff() {
        AppConfig.lotteryEnabled = false;
    }

    /**
     * Depth-first search in child order; returns the first ListView found, or null when the tree
     * has none.
     */
    private static ListView firstList(View root) {
        if (root instanceof ListView)
            return (ListView) root;
        if (root instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                ListView found = firstList(((android.view.ViewGroup) root).getChildAt(i));
                if (found != null)
                    return found;
            }
        return null;
    }

    /**
     * Ready only once at least three rows have loaded and the first item is a Record.
     */
    private TabbedActivity latestResults() throws Exception {
        TabbedActivity.startTab(host, ResultTabFactory.class, null);
        TabbedActivity activity = launch(host);
        final ListView list = firstList(shown(activity, ResultTabFactory.class).getView());
        waitFor(() -> list.getAdapter().getCount() >= 3 && list.getAdapter().getItem(0) instanceof Record);
        return activity;
    }

    @Test
    public void latestResultsHistoryAndDetail() throws Exception {
        TabbedActivity results = latestResults();
        final ListView list = firstList(shown(results, ResultTabFactory.class).getView());
        // If several rows have the shuangseqiu key, the last one is kept.
        Record ssq = null;
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (((Record) list.getAdapter().getItem(i)).parser.resultKey.equals("shuangseqiu"))
                ssq = (Record) list.getAdapter().getItem(i);
        assertTrue(ssq != null);

        // a second opening reads the cache that the first one wrote
        server.stop();
        latestResults();
        // A new server is started and its host set again, because later requests go to ApiHosts'
        // current host.
        server = ApiServer.start(0);
        ApiHosts.getInstance().setHost(server.host());

        // the row opens the lottery's history, paged from the newest page, with its trend button
        int row = 0;
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (list.getAdapter().getItem(i) == ssq)
                row = i;
        list.performItemClick(null, row, row);
        TabbedActivity history = launch(results);
        LotteryListFragment listPage = shown(history, LotteryListFragment.class);
        final ListView issues = (ListView) listPage.getView().findViewById(ViewIds.list);
        waitFor(() -> issues.getAdapter().getCount() > 0 && issues.getAdapter().getItem(0) instanceof Record);
        assertEquals(ssq.issue, ((Record) issues.getAdapter().getItem(0)).issue);
        // paging goes back to the first draw the server holds, then stops
        final LoadMoreAdapter pages = (LoadMoreAdapter) issues.getAdapter();
        // At most ten rounds of loadMore, each waiting until the count changes and the tail is no
        // longer loading; the loop stops early once there are 30 items and the last one is a
        // Record.
        for (int i = 0; i < 10 && !(pages.getItem(pages.getCount() - 1) instanceof Record && pages.getCount() >= 30); i++) {
            final int count = pages.getCount();
            pages.loadMore();
            waitFor(() -> pages.getCount() != count && !pages.isLoadingAtTail());
        }
        // Thirty items in all; a further loadMore leaves the count unchanged because paging has
        // stopped.
        assertEquals(30, pages.getCount());
        pages.loadMore();
        assertEquals(30, pages.getCount());
        // set_btn is the trend button of the history page.
        assertEquals(View.VISIBLE, listPage.getView().findViewById(ViewIds.set_btn).getVisibility());

        // an issue opens its draw with the prize rows
        issues.performItemClick(null, 0, 0);
        TabbedActivity detail = launch(history);
        final View root = shown(detail, LotteryResultDetailFragment.class).getView();
        // The detail is ready once prize rows have been added to row4.
        waitFor(() -> ((LinearLayout) root.findViewById(ViewIds.row4)).getChildCount() > 0);
        assertEquals(ssq.issue, ((TextView) root.findViewById(ViewIds.issue)).getText().toString());
    }

    @Test
    public void unknownIssueShowsTheServersError() throws Exception {
        // The lottery key and the unknown issue are passed to the detail page as tab arguments.
        TabbedActivity.startItem(host, new mango.common.tabs.TabItem(LotteryResultDetailFragment.class)
                .putString("klk11c", "shuangseqiu").putString("issue", "1999001"));
        launch(host);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(ViewIds.contents_main)) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog shows the server's error message, which starts with "(1)".
        assertTrue(((TextView) dialog.findViewById(ViewIds.contents_main)).getText().toString().startsWith("(1)"));
    }

    @Test
    public void subscribingOnAResultRowTagsThePushService() throws Exception {
        // the subscription row belongs to the packages with betting on; this one has it off
        AppConfig.lotteryEnabled = true;
        TabbedActivity results = latestResults();
        ListView list = firstList(shown(results, ResultTabFactory.class).getView());
        View toggle = null;
        String key = null;
        // Only rows currently laid out are scanned, so the adapter position is
        // firstVisiblePosition + i.
        for (int i = 0; i < list.getChildCount() && toggle == null; i++) {
            View row = list.getChildAt(i);
            if (row.findViewById(ViewIds.kaijiang_dingyue) != null) {
                toggle = row.findViewById(ViewIds.kaijiang_dingyue);
                key = ((Record) list.getAdapter().getItem(list.getFirstVisiblePosition() + i)).parser.resultKey;
            }
        }
        // A click flips the stored subscription, and the lottery's key is added to or removed from
        // the push tags to match.
        boolean was = PrefsManager.getInstance().isSubscribed(key);
        toggle.performClick();
        assertEquals(!was, PrefsManager.getInstance().isSubscribed(key));
        assertEquals(!was, Arrays.asList(PushManager.getInstance().getTags()).contains(key));
    }
}
