package com.pelmebex.common.lottery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.pelmebex.core.ViewIds;
import com.pelmebex.core.api.PredictionApi;
import com.pelmebex.core.api.ResultCallback;
import com.pelmebex.core.model.HistoryItem;
import com.pelmebex.core.view.NumsView;
import com.pelmebex.rank.RankTestSupport;
import com.pelmebex.rank.predictiondetail.PredictionDetailForMasterFragment;

import mango.common.tabs.TabItem;
import mango.common.tabs.TabbedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MasterPredictionTest extends RankTestSupport {

    private static void pick(NumsView grid, int from, int to) {
        for (int n = from; n <= to; n++)
            grid.getNumberItem(n - 1).performClick();
    }

    private Object answer(java.util.function.Consumer<ResultCallback> request) throws Exception {
        Object[] answer = new Object[1];
        request.accept(new ResultCallback() {
            @Override
            public void onSuccess(int code, Object result) {
                answer[0] = result;
            }

            @Override
            public void handleError(Object error) {
                answer[0] = error;
            }
        });
        waitFor(() -> answer[0] != null);
        return answer[0];
    }

    // J29
    @Test
    public void aSubmittedPredictionIsAmongMyPredictions() throws Exception {
        signIn();
        TabbedActivity.startTab(host, MasterSelectionFragment.class, null);
        TabbedActivity activity = launch(host);
        View page = shown(activity, MasterSelectionFragment.class).getView();
        NumsView reds = (NumsView) page.findViewById(ViewIds.selection_reds_view);
        NumsView blues = (NumsView) page.findViewById(ViewIds.selection_blues_view);
        View next = page.findViewById(ViewIds.save_btn);
        pick(reds, 1, 25);
        next.performClick();
        pick(reds, 26, 31);
        next.performClick();
        pick(blues, 1, 5);
        next.performClick();
        pick(blues, 6, 10);
        next.performClick();
        assertEquals("提交", text(page, ViewIds.set_btn));

        page.findViewById(ViewIds.set_btn).performClick();
        waitFor(activity::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        ArrayList<?> mine = (ArrayList<?>) answer(cb -> PredictionApi.getInstance().getMyPredictions(0, cb, "shuangseqiu", 0, 20));
        assertEquals("2025026", ((HistoryItem) mine.get(0)).issue);
    }

    // J30
    @Test
    public void myPredictionsListOpensTheIssuesDetail() throws Exception {
        signIn();
        answer(cb -> PredictionApi.getInstance().publishMaster(1, cb, "shuangseqiu",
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

        list.performItemClick(row, 0, 0);
        TabItem detail = nextPage(activity);
        assertEquals(PredictionDetailForMasterFragment.class.getName(), detail.className);
        assertEquals("u100", detail.args.getString("fa"));
        assertEquals("2025026", detail.args.getString("fb"));
    }

    @Test
    public void aStepWithTheWrongCountOfNumbersIsRefused() throws Exception {
        signIn();
        TabbedActivity.startTab(host, MasterSelectionFragment.class, null);
        View ssq = shown(launch(host), MasterSelectionFragment.class).getView();
        pick((NumsView) ssq.findViewById(ViewIds.selection_reds_view), 1, 24);
        ssq.findViewById(ViewIds.save_btn).performClick();
        assertEquals("必须选出25个号码!", ShadowToast.getTextOfLatestToast());
        assertTrue(ssq.findViewById(ViewIds.selection_reds_view).isShown());
        assertEquals("下一步", text(ssq, ViewIds.save_btn));

        TabbedActivity.startTab(host, DaletouSelectFragment.class, null);
        View dlt = shown(launch(host), DaletouSelectFragment.class).getView();
        pick((NumsView) dlt.findViewById(ViewIds.selection_reds_view), 1, 20);
        dlt.findViewById(ViewIds.save_btn).performClick();
        pick((NumsView) dlt.findViewById(ViewIds.selection_reds_view), 21, 25);
        dlt.findViewById(ViewIds.save_btn).performClick();
        assertEquals("必须选出6个号码!", ShadowToast.getTextOfLatestToast());
        assertTrue(dlt.findViewById(ViewIds.selection_reds_view).isShown());
    }
}
