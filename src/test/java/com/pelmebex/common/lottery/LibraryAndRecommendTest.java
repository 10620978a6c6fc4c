/*
 * Covers the local number library and the recommendation page. The library test writes three
 * LotteryRecord rows straight into NumsStore, waits for DataLoader.listLoaded, and reads
 * NumsAdapter. It checks which rows are listed, which balls hits finds selected, and that deleting
 * a row and clearing the issue change both the adapter and the store. The recommendation test
 * draws the spinner's parent onto a bitmap canvas, then waits for five lines and advances the
 * clock until the results show.
 */
package com.pelmebex.common.lottery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmebex.core.ViewIds;
import com.pelmebex.core.app.DataLoader;
import com.pelmebex.core.database.NumsStore;
import com.pelmebex.core.model.LotteryRecord;
import com.pelmebex.core.view.MessageDialog;

import mango.common.tabs.TabbedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

@RunWith(RobolectricTestRunner.class)
public class LibraryAndRecommendTest extends PickTestSupport {

    /**
     * picks of the held 2025025 draw (02 07 11 13 24 32 + 14) mark its numbers as hits; one row
     * is deleted, and clearing the issue leaves the other lottery's numbers.
     */
    @Test
    public void numberLibraryHitsDeleteAndClear() throws Exception {
        NumsStore store = new NumsStore(host);
        // Against the draw 02 07 11 13 24 32 + 14, this row hits 02, 07 and 11 among its first six
        // and 14 after the plus, which gives "02 07 11 14". It separates numbers with a comma and
        // a space and puts a space after the plus.
        store.insertRecord(NumsStore.getTableName(), new LotteryRecord("shuangseqiu", "2025025", 1, "02, 07, 11, 20, 21, 22+ 14"));
        // Joins with "&" as well as commas. 13, 24 and 32 are hits, while 30, 31, 33 and 01 are
        // not, which gives "13 24 32".
        store.insertRecord(NumsStore.getTableName(), new LotteryRecord("shuangseqiu", "2025025", 1, "13&24,30,31,32,33+01"));
        // A daletou row of the same issue, left out of this list and still in the store after the
        // clear below.
        store.insertRecord(NumsStore.getTableName(), new LotteryRecord("daletou", "2025025", 1, "01,02,03,04,05+01,02"));

        TabbedActivity.startTab(host, NumberLibraryFragment.class, null);
        TabbedActivity page = launch(host);
        final DataLoader loader = DataLoader.getInstance(page);
        waitFor(() -> loader.listLoaded);
        NumberLibraryFragment library = shown(page, NumberLibraryFragment.class);
        View v = library.getView();
        StickyListHeadersListView list = (StickyListHeadersListView) v.findViewById(ViewIds.mynums_list);
        NumsAdapter adapter = (NumsAdapter) list.getAdapter();
        // Two rows and not three, because the daletou record is not part of this list.
        assertEquals(2, adapter.records.length);
        assertEquals("02 07 11 14", hits(adapter.getView(0, null, list)));
        assertEquals("13 24 32", hits(adapter.getView(1, null, list)));
        TextView header = (TextView) adapter.getHeaderView(0, null, list);
        assertTrue(header.getText().toString(), header.getText().toString().contains("02 07 11 13 24 32 + 14"));

        View row = adapter.getView(0, null, list);
        // Tapping btn_layout on row 0 removes the record at once, with no dialog in between.
        row.findViewById(ViewIds.btn_layout).performClick();
        assertEquals(1, adapter.records.length);

        // getHeaderView returned a header with no parent, so it is put into a FrameLayout before
        // the long click.
        new android.widget.FrameLayout(page).addView(header);
        header.performLongClick();
        MessageDialog dialog = (MessageDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(ViewIds.btn_ok).performClick();
        assertEquals(0, adapter.records.length);
        // Null filters query every row, and only the daletou record is left.
        assertEquals(1, store.queryRecords(NumsStore.getTableName(), null, 0, null, null).size());
    }

    /** The numbers a library row marks as drawn. */
    private static String hits(View row) {
        // Walks the children of nums_view in order and joins the text of the selected ones with
        // single spaces. An empty row gives an empty string.
        ViewGroup balls = (ViewGroup) row.findViewById(ViewIds.nums_view);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < balls.getChildCount(); i++)
            if (balls.getChildAt(i).isSelected())
                sb.append(sb.length() > 0 ? " " : "").append(((TextView) balls.getChildAt(i)).getText());
        return sb.toString();
    }

    /** the spinner draws its wedge, and the 双色球 recommendations of the stand-in server are listed for its next issue. */
    @Test
    public void recommendationsFromTheServer() throws Exception {
        TabbedActivity.startTab(host, RecommendFragment.class, null);
        RecommendFragment page = shown(launch(host), RecommendFragment.class);
        // A 720 by 1280 bitmap is large enough to hold the whole drawn view.
        Canvas canvas = new Canvas(Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888));
        ((View) page.getView().findViewById(ViewIds.master_predicting).getParent()).draw(canvas);
        // Exactly one arc drawn with a paint: the spinner's wedge, drawn once.
        assertEquals("the spinner draws its wedge", 1, Shadows.shadowOf(canvas).getArcPaintHistoryCount());
        final LinearLayout lines = (LinearLayout) page.getView().findViewById(ViewIds.recommend_layout);
        waitFor(() -> lines.getChildCount() == 5);
        // Advances the main looper by 30 seconds so tasks posted with a delay run. results_layout
        // is checked only after that.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(30));
        assertEquals(View.VISIBLE, page.getView().findViewById(ViewIds.results_layout).getVisibility());
        String issue = ((TextView) page.getView().findViewById(ViewIds.issue_des)).getText().toString();
        // 2025026 follows 2025025, the draw the library test treats as held.
        assertEquals("双色球 第2025026期预测推荐", issue);
    }
}
