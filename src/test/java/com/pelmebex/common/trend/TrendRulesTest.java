/*
 * Checks the trend statistics and pattern markers by loading small made-up draw tables into
 * TrendChartBuilder and reading back, through DrawnChart, the texts and circles each table row
 * draws. Every chart goes through the same order of calls: set TrendSettings, then setData and
 * rebuildChart, then draw. The static instance of TrendSettings is cleared before each test so
 * that settings from one test do not carry into the next. Other tests call TrendHelper's rules
 * directly: pattern and difference marks, number counts, area visibility, chart widths and code
 * lookup. The last test drags a laid-out TrendView and checks that its offsets follow the finger.
 */
package com.pelmebex.common.trend;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.pelmebex.lottery.LotteryType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

/** The statistics each chart kind draws from a made-up draw table, and the rules in TrendHelper they rest on. */
@RunWith(RobolectricTestRunner.class)
public class TrendRulesTest {
    /** 双色球: issue, date, six reds, one blue; oldest first, as parseDrawHistory builds it. */
    static final int[][] SSQ = {
        {2024001, 20240102, 1, 2, 3, 10, 20, 27, 5},
        {2024002, 20240105, 2, 4, 11, 21, 30, 31, 16},
        {2024003, 20240108, 3, 5, 7, 9, 17, 33, 8},
        {2024004, 20240110, 1, 8, 14, 15, 16, 32, 5},
        {2024005, 20240113, 6, 9, 12, 18, 25, 29, 11}};
    /**
     * Same row layout as SSQ (issue, date, then the drawn numbers), for LotteryType.DALETOU; the
     * test at 177 checks it only for mirrored rows.
     */
    static final int[][] DLT = {
        {24001, 20240101, 3, 9, 17, 26, 35, 2, 11},
        {24002, 20240103, 1, 2, 3, 20, 31, 2, 7},
        {24003, 20240106, 4, 12, 19, 27, 33, 5, 12},
        {24004, 20240108, 5, 13, 21, 22, 30, 1, 7}};
    /**
     * Issue, date, then three digits from 0 to 9, one for each position.
     */
    static final int[][] FUCAI3D = {
        {2024001, 20240101, 3, 5, 0},
        {2024002, 20240102, 5, 5, 9},
        {2024003, 20240103, 7, 5, 8},
        {2024004, 20240104, 0, 1, 8}};
    /**
     * Colour a cell carries when it is pattern-marked; unmarked cells of buildPatternChart and
     * buildDifferenceChart hold 0.
     */
    static final int PATTERN = 0xFF7D0808;

    /**
     * Clears the static instance field of TrendSettings before each test, so the lottery type,
     * night mode and limits a previous test set are not carried over.
     */
    @Before
    public void newSettings() throws Exception {
        Field settings = TrendSettings.class.getDeclaredField("instance");
        settings.setAccessible(true);
        settings.set(null, null);
    }

    /**
     * Settings must be complete before rebuildChart runs, and DrawnChart.ofChart then draws
     * whatever the builder holds, so a test sees only the last table and kind passed here.
     */
    private static DrawnChart draw(LotteryType type, int[][] table, TrendType kind, boolean reverse) {
        TrendSettings settings = TrendSettings.getInstance();
        settings.setLotteryType(type);
        settings.setTrendItem(new Marker(kind, ""));
        // The reverse flag goes in as night mode; the test at 177 expects it to show the same rows
        // in mirrored order.
        settings.setNightMode(reverse);
        settings.setShowMissData(true);
        // Allowing as many issues as the table has makes each table row one chart row, with row 0
        // the oldest draw.
        settings.setMaxIssueAmount(table.length);
        TrendChartBuilder.getInstance().setData(table);
        TrendChartBuilder.getInstance().rebuildChart();
        return DrawnChart.ofChart();
    }

    /** The figures after the issue and the winning numbers in a row of a chart kind. */
    private static List<String> figures(TrendType kind, int row) {
        // Always draws the SSQ table without reversal; the first two texts of a row are the issue
        // and the winning numbers and are dropped.
        List<String> line = draw(LotteryType.SHUANGSEQIU, SSQ, kind, false).row(row);
        return line.subList(2, line.size());
    }

    @Test
    public void eachChartKindOfTheNewestDraw() {
        // 06 09 12 18 25 29 + 11; big is more than half of 33 (16 for the blue).
        assertEquals(Arrays.asList("偶", "合", "小", "奇", "合", "小", "偶", "合", "小", "偶", "合", "大", "奇", "合", "大",
                "奇", "质", "大", "奇", "质", "大"), figures(TrendType.NUM_N_SYNTHESIZE, 4));
        // 1 counts as prime; sum 99, mean 17, span 23, tail sum 39.
        assertEquals(Arrays.asList("合", "合", "合", "合", "合", "质", "1 : 5", "质", "99", "合", "17", "质", "23", "质", "39", "合"),
                figures(TrendType.PRIMEPAY, 4));
        // 13 distinct differences less 5: AC 8.
        assertEquals(Arrays.asList("8", "偶", "合", "8"), figures(TrendType.RED_AC, 4));
        // Fourth draw 01 08 14 15 16 32 sums to 86: even and composite, with tail 6.
        assertEquals(Arrays.asList("86", "偶", "合", "6", "偶", "合", "6"), figures(TrendType.RED_AND_SYNTHESIZE, 3));
        // Remainders by 3 of 06 09 12 18 25 29 and the blue 11: 0 0 0 0 1 2 and then 2.
        assertEquals(Arrays.asList("0", "0", "0", "0", "1", "2", "2"), figures(TrendType.NUM012, 4));
        // Span of the fourth draw is 32 - 1 = 31, which is odd and prime.
        assertEquals(Arrays.asList("31", "奇", "质", "31"), figures(TrendType.SPAN_SYNTHESIZE, 3));
        assertEquals(Arrays.asList("火", "金", "水", "火", "水", "土"), figures(TrendType.RED_JMSHT, 4));
        // The reds 01 08 fall in 1 to 11, 14 15 16 in 12 to 22 and 32 in 23 to 33, giving 2 : 3 :
        // 1.
        assertEquals(Arrays.asList("2 : 3 : 1", "2", "3", "1"), figures(TrendType.RED_THREE_REGION, 3));
        // Smallest red 06 and largest red 29 are each followed by their parity, prime and size
        // marks.
        assertEquals(Arrays.asList("06", "偶", "合", "小", "29", "奇", "质", "大"), figures(TrendType.RED_HEAD_TAIL, 4));
        // Blue 11: zone (11 - 1) / 4 = 三, 土, remainder 3, not among its own reds.
        assertEquals(Arrays.asList("11", "奇", "质", "大", "三", "土", "余3", "冷"), figures(TrendType.BLUE_SYNTHESIZE, 4));
        // The blue 05 of 2024004 is among the reds of 2024003.
        assertEquals(Arrays.asList("05", "热"), figures(TrendType.REDS_NEXT_BLUE, 3));
        // 30 and 31 came up in 2024002, among the numbers longest missing after 2024001.
        assertEquals("热", figures(TrendType.RED_N_MISS, 1).get(0));
    }

    /**
     * For every lottery and each chart kind its config lists, the night-mode chart must show row r
     * of the plain chart at row length - 1 - r, with the same texts and the same pattern circle.
     */
    @Test
    public void reverseOrderShowsEachIssueAsInOrder() {
        Object[][] lotteries = {{LotteryType.SHUANGSEQIU, SSQ}, {LotteryType.DALETOU, DLT}, {LotteryType.FUCAI3D, FUCAI3D}};
        for (Object[] lottery : lotteries) {
            LotteryType type = (LotteryType) lottery[0];
            int[][] table = (int[][]) lottery[1];
            for (Object mark : TrendHelper.getConfig(type).marks) {
                TrendType kind = ((Marker) mark).type;
                DrawnChart inOrder = draw(type, table, kind, false);
                DrawnChart reversed = draw(type, table, kind, true);
                for (int row = 0; row < table.length; row++) {
                    // With five draws, row 0 pairs with 4, row 1 with 3, and row 2 with itself.
                    int mirror = table.length - 1 - row;
                    assertEquals(type + " " + kind, inOrder.row(row), reversed.row(mirror));
                    assertEquals(type + " " + kind, inOrder.hasCircle(row, PATTERN), reversed.hasCircle(mirror, PATTERN));
                }
            }
        }
        // The run 14 15 16 of 2024004 is marked.
        assertTrue(draw(LotteryType.SHUANGSEQIU, SSQ, TrendType.WINNUMDISTRIBUTION, true).hasCircle(1, PATTERN));
    }

    /**
     * A lottery with one number area must still draw its whole distribution, header and omission
     * digits included.
     */
    @Test
    public void singleAreaDistributionIsDrawnWhole() {
        int[][] table = {
            {2024101, 20240102, 1, 4, 7, 10, 13},
            {2024102, 20240103, 2, 4, 9, 11, 15},
            {2024103, 20240104, 3, 5, 7, 12, 14}};
        // Numbers run from 1 to 15, five per draw.
        DrawnChart drawn = draw(LotteryType.FUCAI15XUAN5, table, TrendType.WINNUMDISTRIBUTION, false);
        // Omissions are counted as draws since the last hit; for example 10 was last drawn in the
        // first draw, two draws before the third, so it shows 2, and a number never drawn counts
        // all three draws.
        assertTrue(drawn.row(-1).contains("红球分布"));
        // Omissions of 1..15 at 2024103: 6 and 8 never came up.
        assertEquals(Arrays.asList("2", "1", "0", "1", "0", "3", "0", "3", "1", "2", "1", "0", "2", "0", "1"), drawn.digits(2));
        assertEquals(3, TrendHelper.getNumberCount(LotteryType.FUCAI15XUAN5));
        assertEquals(7, TrendHelper.getNumberCount(LotteryType.DALETOU));
        assertEquals(11, TrendHelper.getNumberCount(LotteryType.SHUANGSEQIU));
        assertEquals(10, TrendHelper.getNumberCount(LotteryType.FUCAI3D));
    }

    @Test
    public void patternMarksOfRunsRepeatsAndDiagonals() {
        int[][] table = {
            {1, 0, 4, 10, 20},
            {2, 0, 5, 10, 21},
            {3, 0, 6, 10, 30},
            {4, 0, 7, 8, 9}};
        // Marks are indexed by draw and then by position among the numbers after the two leading
        // columns, so marks[2][0] is the 6 of the third draw.
        int[][] marks = TrendHelper.buildPatternChart(4, table, 2, 3, 1, 33);
        // 10 is in the two draws before the third; 4 5 6 go down a diagonal; 7 8 9 is a run;
        // 20 and 30 have no neighbours.
        assertEquals(PATTERN, marks[2][1]);
        // 4, 5 and 6 take the first position in three consecutive draws, one higher each time.
        assertEquals(PATTERN, marks[2][0]);
        assertArrayEquals(new int[] {PATTERN, PATTERN, PATTERN}, Arrays.copyOf(marks[3], 3));
        assertEquals(0, marks[0][2]);
        assertEquals(0, marks[2][2]);

        // Digit rows follow the same layout: issue, a 0 column, then three digits.
        int[][] digits = {{1, 0, 3, 9, 2}, {2, 0, 5, 9, 0}, {3, 0, 7, 1, 4}};
        int[][] steps = TrendHelper.buildDifferenceChart(3, digits, 2, 3, 0, 9);
        // 3 5 7 down the first position is an equal step; the others are not.
        assertEquals(PATTERN, steps[2][0]);
        assertEquals(0, steps[2][1]);
        assertEquals(0, steps[2][2]);
    }

    @Test
    public void areasOfSingleAndTwoAreaLotteries() {
        // Among these four lotteries only SHUANGSEQIU is expected to show its area item.
        assertTrue(ChartItem.isVisible(TrendHelper.getConfig(LotteryType.SHUANGSEQIU)));
        assertFalse(ChartItem.isVisible(TrendHelper.getConfig(LotteryType.FUCAI15XUAN5)));
        assertFalse(ChartItem.isVisible(TrendHelper.getConfig(LotteryType.FUCAI3D)));
        assertFalse(ChartItem.isVisible(TrendHelper.getConfig(LotteryType.QILECAI)));
        // Both widths equal the length of the lottery's table rows: 2 + 6 + 1 = 9 for SSQ and 2 +
        // 5 = 7 for the single area.
        assertEquals(9, TrendHelper.getChartWidth(LotteryType.SHUANGSEQIU));
        assertEquals(7, TrendHelper.getChartWidth(LotteryType.FUCAI15XUAN5));
        // Unknown codes fall back to SHUANGSEQIU instead of failing.
        assertEquals(LotteryType.SHUANGSEQIU, TrendHelper.getTypeByCode("no such lottery"));
        assertEquals(LotteryType.DALETOU, TrendHelper.getTypeByCode("daletou"));
    }

    /**
     * Sets up the SSQ chart with setShowAll on, then lays the view out at 200 by 60 so that the
     * chart is larger than the view and can be dragged.
     */
    @Test
    public void dragMovesTheChartAsFarAsTheFinger() {
        draw(LotteryType.SHUANGSEQIU, SSQ, TrendType.WINNUMDISTRIBUTION, false);
        TrendChartBuilder.getInstance().setShowAll(true);
        TrendView view = new TrendView(RuntimeEnvironment.getApplication());
        view.layout(0, 0, 200, 60);
        view.resetView();
        // Offsets after resetView are the starting point of the drag.
        int x = view.getOffX();
        int y = view.getOffY();
        long t = SystemClock.uptimeMillis();
        // Down at (150, 20), then a move to (100, 30) ten milliseconds later: dx = -50 and dy =
        // +10.
        view.onTouch(view, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 150, 20, 0));
        view.onTouch(view, MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 30, 0));
        // The offsets change by exactly the finger's movement, with no scaling or threshold.
        assertEquals(x - 50, view.getOffX());
        assertEquals(y + 10, view.getOffY());
    }
}
