package com.pelmebex.common.lottery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelmebex.common.trend.DrawnChart;
import com.pelmebex.common.trend.TrendSettings;
import com.pelmebex.common.trend.TrendType;
import com.pelmebex.core.ViewIds;
import com.pelmebex.core.app.DataLoader;
import com.pelmebex.core.database.NumsStore;
import com.pelmebex.core.model.LotteryRecord;
import com.pelmebex.lottery.LotteryType;

import mango.common.tabs.ShuangseqiuTabActivity;
import mango.common.tabs.TabbedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TrendPagesTest extends TrendTestSupport {

    /** in home's trend list, 双色球's 奇偶分布 shows its tip, then that chart of the draws. */
    @Test
    public void choosingALotteryAndChartKindOpensThatChart() throws Exception {
        TabbedActivity list = tapInList(0, "奇偶分布");
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        tip.dismiss();
        idle();

        TrendFragment page = chart(list, TrendFragment.class);
        assertEquals(TrendType.ODDEVEN, TrendSettings.getInstance().getTrendItem().type);
        assertEquals("双色球 - 走势 ", ((TextView) page.getView().findViewById(ViewIds.page_header_title)).getText().toString());
        DrawnChart drawn = DrawnChart.of(page.trendView);
        assertTrue(drawn.row(-1).contains("红球奇偶比"));
        assertEquals(5, drawn.rowCount());
        // The newest draw 06 09 12 18 25 29 + 11 is drawn last: parities, ratio, blue, sum 99,
        // mean 17, span 23 and tail sum 39, each with its parity.
        List<String> newest = drawn.row(4);
        assertEquals("2024005", newest.get(0));
        assertEquals(Arrays.asList("偶", "奇", "偶", "偶", "奇", "奇", "3 : 3", "奇", "99", "奇", "17", "奇", "23", "奇", "39", "奇"),
                newest.subList(2, newest.size()));
    }

    /** with the server out of reach, the chart page stops saying that it is loading. */
    @Test
    public void aChartThatCannotLoadStopsLoading() throws Exception {
        TabbedActivity list = tapInList(0, "奇偶分布");
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        server.stop();
        TrendFragment page = shown(launch(list), TrendFragment.class);
        waitFor(() -> page.loadingText.getVisibility() == View.INVISIBLE);
    }

    /** a row of the trend list is as wide as it is given, and each chart kind is laid out as wide as it was measured. */
    @Test
    public void trendListRowKeepsItsWidthAndItsCellsWidths() throws Exception {
        TrendListFragment.start(host, TrendListFragment.SIMPLE_TYPES);
        ListView listView = (ListView) shown(launch(host), TrendListFragment.class).getView().findViewById(ViewIds.list);
        ViewGroup row = (ViewGroup) listView.getAdapter().getView(0, null, listView).findViewById(ViewIds.featureview);
        row.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        row.layout(0, 0, row.getMeasuredWidth(), row.getMeasuredHeight());
        assertEquals(720, row.getWidth());
        for (int i = 2; i < row.getChildCount(); i++)
            assertTrue(row.getChildAt(i).getWidth() >= row.getChildAt(i).getMeasuredWidth());
    }

    /** 基本分布 with the omission counts turned on, then in reverse order, from the options popup; its bar saves. */
    @Test
    public void distributionShowsOmissionsAndRedrawsInReverseOrder() throws Exception {
        TrendFragment page = openFromList(0, "基本分布");
        page.settingButton.performClick();
        PopupWindow options = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        options.getContentView().findViewById(ViewIds.trend_set_missdata_show).performClick();
        page.settingButton.performClick();
        idle();

        // Draws since each number last came up, at the newest draw; 0 where it is drawn, 5 for
        // numbers never drawn in the five.
        List<String> omissions = Arrays.asList(
                "1", "3", "2", "3", "2", "0", "2", "1", "0", "4", "3", "0", "5", "1", "1", "1", "2",
                "0", "5", "4", "3", "5", "5", "5", "0", "5", "4", "5", "0", "3", "3", "1", "2",
                "5", "5", "5", "5", "1", "5", "5", "2", "5", "5", "0", "5", "5", "5", "5", "3");
        DrawnChart drawn = DrawnChart.of(page.trendView);
        assertEquals("2024005", drawn.row(4).get(0));
        assertEquals(omissions, drawn.digits(4));

        page.settingButton.performClick();
        options.getContentView().findViewById(ViewIds.trend_set_reverse).performClick();
        assertTrue(options.getContentView().findViewById(ViewIds.trend_set_reverse).isSelected());
        assertFalse(options.getContentView().findViewById(ViewIds.trend_set_not_reverse).isSelected());
        page.settingButton.performClick();
        idle();
        drawn = DrawnChart.of(page.trendView);
        assertEquals("2024005", drawn.row(0).get(0));
        assertEquals(omissions, drawn.digits(0));
        assertEquals("2024001", drawn.row(4).get(0));

        // Opened from home's list, its selection bar saves a pick under 双色球's next issue.
        DataLoader loader = DataLoader.getInstance(page.getActivity());
        waitFor(() -> loader.settingsJson != null);
        ViewGroup bar = (ViewGroup) ((ViewGroup) page.getView().findViewById(ViewIds.numsbars_layout)).getChildAt(0);
        assertTrue(bar.isShown());
        for (int i : new int[] {0, 1, 2, 3, 4, 5, 33 + 6, bar.getChildCount() - 1})
            bar.getChildAt(i).performClick();
        ArrayList<?> saved = new NumsStore(page.getActivity()).queryRecords(NumsStore.getTableName(), null, 0, null, null);
        assertEquals(loader.settingsJson.optString("issue"), ((LotteryRecord) saved.get(0)).issue);
    }

    /** from 双色球's selection page to its chart; the selection bar copies a pick and saves it in the number library. */
    @Test
    public void selectionBarCopiesAndSavesAPick() throws Exception {
        DataLoader.instance = null;
        TabbedActivity.startWithSpec(SelectionFragment.createPage(host, LotteryType.SHUANGSEQIU, true, false), host);
        TabbedActivity selection = launch(host);
        DataLoader loader = DataLoader.getInstance(selection);
        waitFor(() -> loader.settingsJson != null);
        selection.findViewById(ViewIds.goto_trend_btn).performClick();
        TrendFragment page = chart(selection, TrendFragment.class);

        ViewGroup bar = (ViewGroup) ((ViewGroup) page.getView().findViewById(ViewIds.numsbars_layout)).getChildAt(0);
        // Reds 1 to 6, then the blue 7 after the 33 reds; the copy button comes last.
        for (int i : new int[] {0, 1, 2, 3, 4, 5, 33 + 6})
            bar.getChildAt(i).performClick();
        bar.getChildAt(bar.getChildCount() - 1).performClick();
        idle();

        ClipboardManager clipboard = (ClipboardManager) page.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("双色球 01, 02, 03, 04, 05, 06, + 07,", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        ArrayList<?> saved = new NumsStore(page.getActivity()).queryRecords(NumsStore.getTableName(), null, 0, null, null);
        assertEquals(1, saved.size());
        LotteryRecord record = (LotteryRecord) saved.get(0);
        assertEquals("shuangseqiu", record.gameCode);
        assertEquals(loader.settingsJson.optString("issue"), record.issue);
        assertEquals("01, 02, 03, 04, 05, 06 + 07", record.numbers);
    }

    /** home's 预测 button opens the trend page of 双色球 given by its code. */
    @Test
    public void homeYuceOpensTheTrendTabOfItsLottery() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ShuangseqiuTabActivity home = Robolectric.buildActivity(ShuangseqiuTabActivity.class, launcher).setup().get();
        home.findViewById(ViewIds.yuce).performClick();

        TrendTabFragment page = chart(home, TrendTabFragment.class);
        assertEquals("双色球 - 走势 ", ((TextView) page.getView().findViewById(ViewIds.page_header_title)).getText().toString());
        DrawnChart drawn = DrawnChart.of(page.trendView);
        assertTrue(drawn.row(-1).contains("红球分布"));
        assertEquals("2024005", drawn.row(4).get(0));
    }
}
