/*
 * Drives the step-by-step number pickers for shuangseqiu, daletou and fucai3d, then checks what
 * the server reports back. pick taps balls by their number, save_btn moves to the next step, and
 * submit taps set_btn and waits for the activity to finish and for the success toast. Stored picks
 * are read with getMyPredictions, and published maps each category sortKey to the numbers that
 * u100's detail holds. The last two tests publish through the API directly and check a wrong-count
 * refusal.
 */
package com.pelmebex.common.lottery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.pelmebex.core.ViewIds;
import com.pelmebex.core.api.PredictionApi;
import com.pelmebex.core.model.HistoryItem;
import com.pelmebex.core.view.NumsView;
import com.pelmebex.rank.RankTestSupport;
import com.pelmebex.rank.model.PredictionDetail;
import com.pelmebex.rank.model.PredictionResult;
import com.pelmebex.rank.predictiondetail.PredictionDetailForMasterFragment;

import mango.common.tabs.TabItem;
import mango.common.tabs.TabbedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class MasterPredictionTest extends RankTestSupport {

    /** Taps balls from..to of a grid whose first ball is first. */
    private static void pick(NumsView grid, int from, int to, int first) {
        // The item index is n - first. On a grid numbered from 1, ball 25 is item 24, while the
        // fucai3d digit grids pass first 0, so the index is the digit itself.
        for (int n = from; n <= to; n++)
            grid.getNumberItem(n - first).performClick();
    }

    private static void pick(NumsView grid, int from, int to) {
        pick(grid, from, to, 1);
    }

    /**
     * set_btn reads submit only after the last step, so callers must finish every step before
     * calling this.
     */
    private static View submit(TabbedActivity activity, View page) throws Exception {
        page.findViewById(ViewIds.set_btn).performClick();
        waitFor(activity::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        return page;
    }

    /** The signed-in user's published numbers of one issue, by category id, read through the app's detail request. */
    private HashMap<String, String> published(String lotteryKey) throws Exception {
        // Asks for u100's detail. Each PredictionResult in history adds one entry keyed by
        // category.sortKey, and a later result with the same key overwrites an earlier one.
        PredictionDetail detail = (PredictionDetail) call(cb -> PredictionApi.getInstance().getPredictDetail(1, cb, "u100", lotteryKey, "", true));
        HashMap<String, String> byCategory = new HashMap<>();
        for (Object item : detail.history)
            byCategory.put(((PredictionResult) item).category.sortKey, ((PredictionResult) item).predicted);
        return byCategory;
    }

    @Test
    public void aSubmittedPredictionIsAmongMyPredictions() throws Exception {
        signIn();
        TabbedActivity.startTab(host, MasterSelectionFragment.class, null);
        TabbedActivity activity = launch(host);
        View page = shown(activity, MasterSelectionFragment.class).getView();
        NumsView reds = (NumsView) page.findViewById(ViewIds.selection_reds_view);
        NumsView blues = (NumsView) page.findViewById(ViewIds.selection_blues_view);
        View next = page.findViewById(ViewIds.save_btn);
        // The four steps take 25 reds, 6 more reds, 5 blues and 5 more blues. These are the same
        // numbers as the JSON published directly in myPredictionsListOpensTheIssuesDetail.
        pick(reds, 1, 25);
        next.performClick();
        pick(reds, 26, 31);
        next.performClick();
        pick(blues, 1, 5);
        next.performClick();
        pick(blues, 6, 10);
        next.performClick();
        assertEquals("提交", text(page, ViewIds.set_btn));

        submit(activity, page);
        ArrayList<?> mine = (ArrayList<?>) call(cb -> PredictionApi.getInstance().getMyPredictions(0, cb, "shuangseqiu", 0, 20));
        // The newest entry is issue 2025026, the issue open for picks in these tests.
        assertEquals("2025026", ((HistoryItem) mine.get(0)).issue);
    }

    @Test
    public void daletouAnd3DSubmissionsBecomeTheirCategoriesPredictions() throws Exception {
        signIn();
        TabbedActivity.startTab(host, DaletouSelectFragment.class, null);
        TabbedActivity activity = launch(host);
        View dlt = shown(activity, DaletouSelectFragment.class).getView();
        NumsView reds = (NumsView) dlt.findViewById(ViewIds.selection_reds_view);
        NumsView blues = (NumsView) dlt.findViewById(ViewIds.selection_blues_view);
        View next = dlt.findViewById(ViewIds.save_btn);
        // The daletou steps take 20 reds, 6 reds, 6 blues and 3 blues.
        pick(reds, 1, 20);
        next.performClick();
        pick(reds, 21, 26);
        next.performClick();
        pick(blues, 1, 6);
        next.performClick();
        pick(blues, 7, 9);
        next.performClick();
        submit(activity, dlt);
        HashMap<String, String> daletou = published("daletou");
        assertEquals("01", daletou.get("27"));
        // The last step's blues 7 to 9 come back zero-padded and joined by commas under key "33".
        assertEquals("07,08,09", daletou.get("33"));

        TabbedActivity.startTab(host, Selection3dFragment.class, null);
        activity = launch(host);
        View d3 = shown(activity, Selection3dFragment.class).getView();
        NumsView digits = (NumsView) d3.findViewById(ViewIds.selection_reds_view);
        next = d3.findViewById(ViewIds.save_btn);
        // Digits 0 to 6 go into the first step. The next step takes 7 and 8, and then the page
        // goes back.
        pick(digits, 0, 6, 0);
        next.performClick();
        pick(digits, 7, 8, 0);
        next.performClick();
        // back to the kill numbers: 8 is swapped for 9, and is a digit to pick again
        d3.findViewById(ViewIds.back_btn).performClick();
        pick(digits, 8, 9, 0);
        next.performClick();
        ViewGroup places = (ViewGroup) d3.findViewById(ViewIds.nums_layout);
        // After the swap, 8 can be picked again in a place grid while 9 is disabled.
        assertTrue(((NumsView) places.getChildAt(0).findViewById(ViewIds.item_nums)).getNumberItem(8).isEnabled());
        assertFalse(((NumsView) places.getChildAt(0).findViewById(ViewIds.item_nums)).getNumberItem(9).isEnabled());
        // Every place grid gets digits 0 to 4. The number of places is read from nums_layout and
        // not fixed here.
        for (int i = 0; i < places.getChildCount(); i++)
            pick((NumsView) places.getChildAt(i).findViewById(ViewIds.item_nums), 0, 4, 0);
        next.performClick();
        submit(activity, d3);
        HashMap<String, String> fucai3d = published("fucai3d");
        // Places are separated by "*" in the stored value.
        assertEquals("0,1,2*0,1,2*0,1,2", fucai3d.get("20"));
        assertEquals("7", fucai3d.get("15"));
    }

    @Test
    public void myPredictionsListOpensTheIssuesDetail() throws Exception {
        signIn();
        // Publishes the pick straight through the API, so the history list has exactly one entry
        // without going through the picker.
        call(cb -> PredictionApi.getInstance().publishMaster(1, cb, "shuangseqiu",
                "{\"hong_dan\":\"1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24,25\","
                        + "\"hong_sha\":\"26,27,28,29,30,31\",\"lan_dan\":\"1,2,3,4,5\",\"lan_sha\":\"6,7,8,9,10\"}"));
        Bundle args = new Bundle();
        args.putString("lotterykey", "shuangseqiu");
        TabbedActivity.startTab(host, MasterHistoryFragment.class, args);
        TabbedActivity activity = launch(host);
        ListView list = (ListView) shown(activity, MasterHistoryFragment.class).getView().findViewById(ViewIds.list);
        waitFor(() -> list.getAdapter().getCount() == 1 && list.getAdapter().getItem(0) instanceof HistoryItem);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("双色球第2025026期预测", text(row, ViewIds.master_issue_time));

        // Clicks the item at position 0, which opens a TabItem for the detail page.
        list.performItemClick(row, 0, 0);
        TabItem detail = nextPage(activity);
        assertEquals(PredictionDetailForMasterFragment.class.getName(), detail.className);
        // The args carry the user under "fa" and the issue under "fb".
        assertEquals("u100", detail.args.getString("fa"));
        assertEquals("2025026", detail.args.getString("fb"));
    }

    @Test
    public void aStepWithTheWrongCountOfNumbersIsRefused() throws Exception {
        signIn();
        TabbedActivity.startTab(host, MasterSelectionFragment.class, null);
        View ssq = shown(launch(host), MasterSelectionFragment.class).getView();
        // One ball short of the 25 the first step needs, so save_btn shows a toast and the picker
        // stays on that step.
        pick((NumsView) ssq.findViewById(ViewIds.selection_reds_view), 1, 24);
        ssq.findViewById(ViewIds.save_btn).performClick();
        assertEquals("必须选出25个号码!", ShadowToast.getTextOfLatestToast());
        assertTrue(ssq.findViewById(ViewIds.selection_reds_view).isShown());
        assertEquals("下一步", text(ssq, ViewIds.save_btn));

        TabbedActivity.startTab(host, DaletouSelectFragment.class, null);
        View dlt = shown(launch(host), DaletouSelectFragment.class).getView();
        pick((NumsView) dlt.findViewById(ViewIds.selection_reds_view), 1, 20);
        dlt.findViewById(ViewIds.save_btn).performClick();
        // Five reds where the second daletou step needs 6, so that step is refused too.
        pick((NumsView) dlt.findViewById(ViewIds.selection_reds_view), 21, 25);
        dlt.findViewById(ViewIds.save_btn).performClick();
        assertEquals("必须选出6个号码!", ShadowToast.getTextOfLatestToast());
        assertTrue(dlt.findViewById(ViewIds.selection_reds_view).isShown());
    }
}
