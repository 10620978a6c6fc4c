/*
 * Walks through the expert ranking pages against the test server. It covers the landing page's
 * category cards for each lottery, a category's ranking of paid and free experts, an expert's
 * detail with a locked or paid prediction, the record table, and the detail by issue. Pages load
 * their data asynchronously, so each helper polls the view tree until the lists or tables are
 * filled. Navigation is followed by launching the activity the current page started and finding
 * its fragment by type.
 */
package com.pelmebex.rank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.pelmebex.core.ViewIds;
import com.pelmebex.pay.PreSingleBuyFragment;
import com.pelmebex.rank.predictiondetail.PredictionDetailForMasterFragment;
import com.pelmebex.server.Rank;

import mango.common.tabs.TabItem;
import mango.common.tabs.TabbedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Inherits the host activity, the server, sign-in, and the wait, launch and text helpers from
 * RankTestSupport.
 */
@RunWith(RobolectricTestRunner.class)
public class RankPagesTest extends RankTestSupport {

    /** The rank list of one landing page once the server's categories are bound; the adapter behind the list header. */
    private static RankAdapter landingPage(RankLandingFragment landing, int index) throws Exception {
        // Each lottery page in the pager is a frame layout whose list is added later. The loop
        // keeps polling until a list with an adapter is among its children.
        TrendPagerAdapter pages = (TrendPagerAdapter) ((ViewPager) landing.getView().findViewById(ViewIds.pager)).getAdapter();
        final ListView[] list = new ListView[1];
        waitFor(() -> {
            FrameLayout root = (FrameLayout) pages.pages.get(index);
            for (int i = 0; root != null && i < root.getChildCount(); i++)
                if (root.getChildAt(i) instanceof ListView && ((ListView) root.getChildAt(i)).getAdapter() != null)
                    list[0] = (ListView) root.getChildAt(i);
            return list[0] != null;
        });
        // The list carries a header, so its adapter wraps the rank adapter and has to be
        // unwrapped.
        return (RankAdapter) ((HeaderViewListAdapter) list[0].getAdapter()).getWrappedAdapter();
    }

    /**
     * Collects the user name shown in each row, building every row view from the adapter.
     */
    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            names.add(text(list.getAdapter().getView(i, null, list), ViewIds.username));
        return names;
    }

    /**
     * Starts the landing page as a tab from the host and returns it once its activity is launched.
     */
    private RankLandingFragment openLanding() {
        TabbedActivity.startTab(host, RankLandingFragment.class, null);
        return shown(launch(host), RankLandingFragment.class);
    }

    /** The paid and the free list of a ranking page once both are loaded. */
    private static ListView[] rankLists(RankListFragment page) throws Exception {
        ViewPager pager = (ViewPager) page.getView().findViewById(ViewIds.pager);
        // Slot 0 holds the paid list and slot 1 the free one, whatever order the pager holds them
        // in. A list is taken only once its first row has view type 1.
        ListView[] lists = new ListView[2];
        waitFor(() -> {
            for (int i = 0; i < pager.getChildCount(); i++) {
                ListView list = (ListView) pager.getChildAt(i);
                RankListAdapter adapter = (RankListAdapter) list.getAdapter();
                if (adapter.getCount() > 0 && adapter.getItemViewType(0) == 1)
                    lists[payIndex(list)] = list;
            }
            return lists[0] != null && lists[1] != null;
        });
        return lists;
    }

    /** Which pay type a ranking list shows: 0 paid (its rows carry the paid mark), 1 free. */
    private static int payIndex(ListView list) {
        View row = list.getAdapter().getView(0, null, list);
        return row.findViewById(ViewIds.icon_paid).getVisibility() == View.VISIBLE ? 0 : 1;
    }

    private CategoryDetailFragment openPaidExpert() throws Exception {
        // Opens the shuangseqiu ranking for category 1 and taps the first paid expert. It then
        // waits until the detail page has filled its score layout.
        RankListFragment.start(host, "1", "shuangseqiu");
        Activity rankActivity = launch(host);
        ListView paid = rankLists(shown(rankActivity, RankListFragment.class))[0];
        paid.performItemClick(paid.getAdapter().getView(0, null, paid), 0, 0);
        CategoryDetailFragment detail = shown(launch(rankActivity), CategoryDetailFragment.class);
        waitFor(() -> ((ViewGroup) detail.getView().findViewById(ViewIds.categrory_score_all_layout)).getChildCount() > 0);
        return detail;
    }

    @Test
    public void landingShowsTheServersCategoriesOnEachLotteryPage() throws Exception {
        RankLandingFragment landing = openLanding();

        RankAdapter ssq = landingPage(landing, 0);
        // 11 categories two to a row, with the banner row after the second
        assertEquals(7, ssq.getCount());
        // Each row view holds its cards as children, and child 0 is the first category card.
        View firstCard = ((ViewGroup) ssq.getView(0, null, new LinearLayout(landing.getActivity()))).getChildAt(0);
        assertEquals(Arrays.asList("红球25码", "红运当头", "连中4期", "连中4期", "守号老王"), texts(firstCard).subList(0, 5));

        ViewGroup tabs = (ViewGroup) landing.getView().findViewById(ViewIds.tab_strip);
        // Tapping the second tab switches the pager to the next lottery, whose first card shows a
        // different category.
        tabs.getChildAt(1).findViewById(ViewIds.txt).performClick();
        RankAdapter dlt = landingPage(landing, 1);
        View dltCard = ((ViewGroup) dlt.getView(0, null, new LinearLayout(landing.getActivity()))).getChildAt(0);
        assertEquals("红球20码", texts(dltCard).get(0));
    }

    @Test
    public void aCategoryCardOpensItsRankingOfPaidAndFreeExperts() throws Exception {
        RankLandingFragment landing = openLanding();
        View row = landingPage(landing, 0).getView(0, null, new LinearLayout(landing.getActivity()));
        ((ViewGroup) row).getChildAt(0).performClick();

        RankListFragment ranking = shown(launch(landing.getActivity()), RankListFragment.class);
        // The title joins the lottery, the category and the ranking name.
        assertEquals("双色球 - 红球25码 - 大师预测排行榜", text(ranking.getView(), ViewIds.category_title));
        ListView[] lists = rankLists(ranking);
        assertEquals(Arrays.asList("守号老王", "冷号追踪"), names(lists[0]));
        assertEquals(Arrays.asList("红运当头", "蓝球猎手"), names(lists[1]));
        // Rows in the free list show their rank, starting at 1.
        assertEquals("1", text(lists[1].getAdapter().getView(0, null, lists[1]), ViewIds.index));
    }

    @Test
    public void aLockedPredictionLeadsToCheckout() throws Exception {
        signIn();
        CategoryDetailFragment detail = openPaidExpert();
        View page = detail.getView();
        // header and 4 drawn issues
        assertEquals(5, ((ViewGroup) page.findViewById(ViewIds.categrory_score_latest_layout)).getChildCount());
        assertEquals("查看预测号码", text(page, ViewIds.view_nums_btn));

        // With the prediction unpaid, the button starts checkout with a rank order for this expert
        // and issue 2025026.
        page.findViewById(ViewIds.view_nums_btn).performClick();
        waitFor(() -> shadowOf(detail.getActivity()).peekNextStartedActivity() != null);
        TabItem checkout = nextPage(detail.getActivity());
        assertEquals(PreSingleBuyFragment.class.getName(), checkout.className);
        HashMap<?, ?> order = (HashMap<?, ?>) checkout.args.getSerializable("data");
        assertEquals("m102", order.get("master_id"));
        assertEquals("2025026", order.get("issue"));
        assertEquals("rank", order.get("business"));
    }

    @Test
    public void theTotalRecordTableShowsEachDrawnIssueAndACellsDetail() throws Exception {
        signIn();
        CategoryDetailFragment detail = openPaidExpert();
        detail.getView().findViewById(ViewIds.opt_btn).performClick();
        PredictionHistoryFragment history = shown(launch(detail.getActivity()), PredictionHistoryFragment.class);
        ViewGroup table = (ViewGroup) history.getView().findViewById(ViewIds.categrory_score_latest_layout);
        waitFor(() -> table.getChildCount() > 0);

        // The table has one header row plus one row per drawn issue; each row lists the issue and
        // the hits per category.
        assertEquals(5, table.getChildCount());
        assertEquals(Arrays.asList("开奖期号", "红球25码", "红球20码", "红球12码"), texts(table.getChildAt(0)));
        assertEquals(Arrays.asList("2025025期", "中6", "中4", "中1"), texts(table.getChildAt(1)));

        ((ViewGroup) ((ViewGroup) table.getChildAt(1)).getChildAt(1)).getChildAt(0).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("红球25码 - 第2025025期"));
    }

    @Test
    public void aPaidPredictionShowsEveryCategorysNumbers() throws Exception {
        signIn();
        CategoryDetailFragment detail = openPaidExpert();
        // Marking the prediction paid on the server for this user, expert, lottery and issue makes
        // the same button open the numbers page instead of checkout.
        Rank.markPaid(server, "u100", "m102", "shuangseqiu", "2025026");
        detail.getView().findViewById(ViewIds.view_nums_btn).performClick();
        waitFor(() -> shadowOf(detail.getActivity()).peekNextStartedActivity() != null);

        PredictionNumsFragment nums = shown(launch(detail.getActivity()), PredictionNumsFragment.class);
        ListView list = (ListView) nums.getView().findViewById(ViewIds.list);
        waitFor(() -> list.getAdapter().getCount() == 11);
        ListAdapter rows = list.getAdapter();
        assertEquals("红球25码", text(rows.getView(0, null, list), ViewIds.name));
        // The first category's result holds 25 numbers, and the fourth's holds one.
        assertEquals(25, text(rows.getView(0, null, list), ViewIds.result).trim().split("\\s+").length);
        assertEquals("红球独胆", text(rows.getView(3, null, list), ViewIds.name));
        assertEquals(1, text(rows.getView(3, null, list), ViewIds.result).trim().split("\\s+").length);
    }

    @Test
    public void theDetailByIssueStepsToThePreviousIssue() throws Exception {
        // Opens expert m101's detail at issue 2025025 directly, without going through the ranking
        // pages.
        PredictionDetailForMasterFragment.start("m101", "2025025", "shuangseqiu", host);
        PredictionDetailForMasterFragment detail = shown(launch(host), PredictionDetailForMasterFragment.class);
        View page = detail.getView();
        ListView list = (ListView) page.findViewById(ViewIds.list);
        waitFor(() -> list.getAdapter().getCount() == 11);
        assertEquals("2025025 期", text(page, ViewIds.issue));
        // The right button names the following issue.
        assertEquals("2025026 >", text(page, ViewIds.right));

        // Stepping left loads 2025024, and the right button then points back to 2025025.
        page.findViewById(ViewIds.left).performClick();
        waitFor(() -> "2025024 期".equals(text(page, ViewIds.issue)));
        assertEquals("2025025 >", text(page, ViewIds.right));
        assertEquals("红球25码", text(list.getAdapter().getView(0, null, list), ViewIds.title));
    }
}
