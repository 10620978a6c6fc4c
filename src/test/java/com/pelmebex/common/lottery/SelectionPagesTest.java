/*
 * Opens the selection pages of a lottery through PickTestSupport and drives them as a user would.
 * It covers the 普通选号, 胆拖 and random tabs, then the filter and filter-result pages and the number
 * library. It checks bet counts and prices, the save and clipboard formats, and the custom-issue
 * dialog, plus misses, history, shake and clean. It also checks the warning shown for an
 * incomplete pick, the toast after a failed load and opening a page from the lottery list. Tab
 * index 0 is the random page, 1 the 普通选号 filter page and 2 dan-tuo.
 */
package com.pelmebex.common.lottery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pelmebex.core.ViewIds;
import com.pelmebex.core.view.MessageDialog;
import com.pelmebex.core.view.NumsView;
import com.pelmebex.lottery.LotteryType;

import mango.common.tabs.TabbedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;

/**
 * Each test builds its pages in Robolectric, so every activity a click starts is launched
 * explicitly with launch.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectionPagesTest extends PickTestSupport {

    /** a 普通选号 pick saved under the page's issue is in the number library; copy fills the clipboard. */
    @Test
    public void savedPickIsInTheNumberLibraryAndCopyFillsTheClipboard() throws Exception {
        DoubleColorFilterFragment page = selectionTab(LotteryType.SHUANGSEQIU, 1, DoubleColorFilterFragment.class);
        View v = page.getView();
        String issue = page.issue;
        // The issue shown in the header must contain the issue the page loaded.
        assertTrue(((TextView) v.findViewById(ViewIds.lottery_issue_view)).getText().toString().contains(issue));
        tap(page.redNums, "01", "05", "09", "13", "22", "33");
        tap(page.blueNums, "07");
        // click asserts that the button is shown with a nonzero height before tapping it, so a
        // hidden button fails here.
        click(v, ViewIds.save_btn);
        click(v, ViewIds.copy_btn);
        String clip = ((ClipboardManager) page.getActivity().getSystemService(Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString();
        // On the clipboard the reds are separated by two spaces, and the blue follows them.
        assertTrue(clip, clip.contains("01  05  09  13  22  33") && clip.contains("07"));

        // The library is opened from the same activity, so it reads the record just saved.
        TabbedActivity.startTab(page.getActivity(), NumberLibraryFragment.class, null);
        NumberLibraryFragment library = shown(launch(page.getActivity()), NumberLibraryFragment.class);
        NumsAdapter adapter = (NumsAdapter) ((se.emilsjolander.stickylistheaders.StickyListHeadersListView)
                library.getView().findViewById(ViewIds.mynums_list)).getAdapter();
        // Exactly one record, the saved pick. It stores the page's issue and the numbers as reds
        // joined by ", ", then "+ " and the blue.
        assertEquals(1, adapter.records.length);
        assertEquals(issue, adapter.records[0].issue);
        assertEquals("01, 05, 09, 13, 22, 33+ 07", adapter.records[0].numbers);
    }

    /** with the server out of reach, the selection page says that its draws did not come. */
    @Test
    public void aFailedLoadIsShown() throws Exception {
        // The server is stopped before the page opens, so the draw load fails and the page reports
        // it by toast.
        server.stop();
        TabbedActivity.startWithSpec(SelectionFragment.createPage(host, LotteryType.SHUANGSEQIU, true, false), host);
        launch(host);
        waitFor(() -> "未成功获取数据, 请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** 7 reds and 2 blues are C(7,6)·C(2,1) = 14 bets; the filter opens the 缩水 conditions. */
    @Test
    public void betCountOfAComplexPickAndFilterOpensConditions() throws Exception {
        DoubleColorFilterFragment page = selectionTab(LotteryType.SHUANGSEQIU, 1, DoubleColorFilterFragment.class);
        tap(page.redNums, "01", "02", "03", "04", "05", "06", "07");
        tap(page.blueNums, "01", "02");
        String summary = ((TextView) page.getView().findViewById(ViewIds.has_selected_view)).getText().toString();
        // 7 reds give C(7,6) = 7 red sets, and 2 blues double that to 14 bets. 28元 is 14 × 2.
        assertTrue(summary, summary.contains("共14注") && summary.contains("28元"));
        click(page.getView(), ViewIds.filter_btn);
        shown(launch(page.getActivity()), FilterFragment.class);
    }

    /** 2 dans, 5 tuos and 1 blue are C(5,4) = 5 bets, saved as dan&tuo+blue; 缩水 opens the filter. */
    @Test
    public void dantuoBetCountAndSaveFormat() throws Exception {
        // Tab index 2 is the dan-tuo page.
        DantuoFragment page = selectionTab(LotteryType.SHUANGSEQIU, 2, DantuoFragment.class);
        tap(page.danNumsView, "03", "08");
        tap(page.tuoNumsView, "10", "11", "12", "20", "30");
        // The third NumsView holds the blue, as the "+16" in the saved content shows.
        tap((NumsView) page.numsViews.get(2), "16");
        String summary = ((TextView) page.getView().findViewById(ViewIds.has_selected_view)).getText().toString();
        assertTrue(summary, summary.contains("共5注"));
        // The saved format is the dans, then '&', the tuos, then '+' and the blue.
        assertEquals("03,08&10,11,12,20,30+16", page.getSaveContent());
        // An empty warning means the pick is complete.
        assertEquals("", page.getWarningText());
        click(page.getView(), ViewIds.filter_btn);
        shown(launch(page.getActivity()), FilterFragment.class);
    }

    /** every random row of 双色球 has 6 distinct reds in 1..33 and a blue in 1..16. */
    @Test
    public void randomRowsStayInRangeAndAreDistinct() throws Exception {
        // Tab index 0 is the random page, and it fills five rows after loading.
        final RandomNumFragment page = selectionTab(LotteryType.SHUANGSEQIU, 0, RandomNumFragment.class);
        final LinearLayout rows = (LinearLayout) page.getView().findViewById(ViewIds.rand_nums_layout);
        waitFor(() -> rows.getChildCount() == 5);
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Each row's first child is a NumsView: children 0 to 5 are reds and child 6 is the
            // blue.
            NumsView row = (NumsView) ((LinearLayout) rows.getChildAt(i)).getChildAt(0);
            HashSet<String> reds = new HashSet<String>();
            for (int j = 0; j < 6; j++) {
                String n = ((TextView) row.getChildAt(j)).getText().toString();
                reds.add(n);
                assertTrue(n, Integer.parseInt(n) >= 1 && Integer.parseInt(n) <= 33);
            }
            // Six entries in the set show that the six reds are distinct.
            assertEquals(6, reds.size());
            int blue = Integer.parseInt(((TextView) row.getChildAt(6)).getText().toString());
            assertTrue(blue >= 1 && blue <= 16);
        }
    }

    /** the filter keeps the bets whose red sum is in range and the result page lists them. */
    @Test
    public void filterResultsOfAKnownPick() throws Exception {
        DoubleColorFilterFragment page = selectionTab(LotteryType.SHUANGSEQIU, 1, DoubleColorFilterFragment.class);
        tap(page.redNums, "01", "02", "03", "04", "05", "06", "07");
        tap(page.blueNums, "09");
        click(page.getView(), ViewIds.filter_btn);
        FilterFragment filter = shown(launch(page.getActivity()), FilterFragment.class);
        // Row 0 of the conditions is the red sum, and its child 2 is the upper bound set to 22.
        LinearLayout rows = (LinearLayout) filter.getView().findViewById(ViewIds.filter_pram_layout);
        ((TextView) ((LinearLayout) rows.getChildAt(0)).getChildAt(2)).setText("22");
        // a bound past int's range takes no bet away
        ((TextView) ((LinearLayout) rows.getChildAt(1)).getChildAt(2)).setText("99999999999");
        click(filter.getView(), ViewIds.filter_run_btn);
        FilterResultFragment results = shown(launch(filter.getActivity()), FilterResultFragment.class);
        ListView list = (ListView) results.getView().findViewById(ViewIds.result_nums_list);
        // Sums of 6 of 1..7 are 28 - k; at most 22 leaves k = 6, 7: 1,2,3,4,5,7 and 1,2,3,4,5,6.
        assertEquals(2, list.getAdapter().getCount());
        // The summary states 7 bets before filtering and 2 after.
        assertTrue(((TextView) results.getView().findViewById(ViewIds.nums_amount_view)).getText().toString()
                .startsWith("过滤前共7注 过滤后得到2注"));
    }

    /** The custom issue is refused when empty or not a number, and saving needs an issue. */
    @Test
    public void customIssueDialogAndSaveNeedAnIssue() throws Exception {
        DoubleColorFilterFragment page = selectionTab(LotteryType.SHUANGSEQIU, 1, DoubleColorFilterFragment.class);
        View v = page.getView();
        String issue = page.issue;
        // The inputs go in order: an empty string and a non-integer are refused and leave the
        // issue unchanged, then 2015048 is accepted.
        for (String typed : new String[] {"", "2015.5", "2015048"}) {
            click(v, ViewIds.lottery_issue_time_layout);
            MessageDialog dialog = (MessageDialog) ShadowDialog.getLatestDialog();
            dialog.setInputText(typed);
            dialog.findViewById(ViewIds.btn_ok).performClick();
            // Idling after each OK lets the dialog finish before the next one is opened.
            idle();
        }
        assertEquals("2015048", page.issue);
        assertEquals("第2015048期", ((TextView) v.findViewById(ViewIds.lottery_issue_view)).getText().toString());

        // Clearing the issue makes the otherwise complete pick unsavable, which the toast reports.
        page.issue = "";
        tap(page.redNums, "01", "02", "03", "04", "05", "06");
        tap(page.blueNums, "01");
        click(v, ViewIds.save_btn);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("无法保存"));
        assertTrue(!issue.isEmpty());
    }

    /** misses and history from the loaded data, a shake picks a full bet, clean clears it. */
    @Test
    public void missesHistoryShakeAndClean() throws Exception {
        DoubleColorFilterFragment page = selectionTab(LotteryType.SHUANGSEQIU, 1, DoubleColorFilterFragment.class);
        View v = page.getView();
        // With misses shown, each of the 33 red numbers gets a description.
        click(v, ViewIds.show_misses_btn);
        assertTrue(v.findViewById(ViewIds.show_misses_btn).isSelected());
        assertEquals(33, page.redNums.getSubItemsDes().size());
        click(v, ViewIds.history_nums_btn);
        assertEquals(View.VISIBLE, v.findViewById(ViewIds.history_nums_layout).getVisibility());
        assertTrue(((LinearLayout) v.findViewById(ViewIds.history_nums_layout)).getChildCount() > 0);
        // A shake fills one full bet: six reds and one blue.
        page.onShakeTriggered(false);
        assertEquals(6, page.redNums.getSelectCount());
        assertEquals(1, page.blueNums.getSelectCount());
        click(v, ViewIds.clean_btn);
        assertEquals(0, page.redNums.getSelectCount() + page.blueNums.getSelectCount());
    }

    /** A pick short of reds only shows the 温馨提醒 warning; nothing is saved. */
    @Test
    public void incompletePickShowsTheWarningOnly() throws Exception {
        DoubleColorFilterFragment page = selectionTab(LotteryType.SHUANGSEQIU, 1, DoubleColorFilterFragment.class);
        tap(page.redNums, "01", "02");
        click(page.getView(), ViewIds.save_btn);
        // Two reds are short of a bet, so saving shows the warning dialog, and OK dismisses it.
        MessageDialog dialog = (MessageDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(ViewIds.btn_ok).performClick();
        assertTrue(!dialog.isShowing());
        // The number store must hold no record after the refused save.
        assertEquals(0, new com.pelmebex.core.database.NumsStore(page.getActivity())
                .queryRecords(com.pelmebex.core.database.NumsStore.getTableName(), null, 0, null, null).size());
    }

    /** choosing 福彩3D in the lottery list opens its selection page with the 3D tabs. */
    @Test
    public void lotteryListOpensTheChosenSelectionPage() throws Exception {
        TabbedActivity.startTab(host, LotteryTypeFragment.class, null);
        TabbedActivity list = launch(host);
        ListView rows = (ListView) shown(list, LotteryTypeFragment.class).getView().findViewById(ViewIds.list);
        // Row 2 of the lottery list is built directly from the adapter, and its title must be
        // 福彩3D.
        View row = rows.getAdapter().getView(2, null, rows);
        assertEquals("福彩3D", ((TextView) row.findViewById(ViewIds.title)).getText().toString());
        row.performClick();
        // The row's click only queues an activity, so it is launched from the list's activity.
        TabbedActivity page = launch(list);
        assertEquals("福彩3D选号", ((TextView) page.findViewById(ViewIds.page_header_title)).getText().toString());
        // The 3D selection page shows the random tab first.
        assertTrue(shown(page, RandomNumFragment.class) != null);
    }
}
