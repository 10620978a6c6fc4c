/*
 * Turns a table of past draws into the segments of a lottery trend chart and paints them.
 * parseDrawHistory builds an int table with one row per issue: the issue number in column 0, the
 * date as yyyyMMdd in column 1, and the drawn values from column 2 on. setData stores that table
 * on the shared instance. rebuildChart then reads TrendSettings and the ChartItem for the lottery
 * type, derives label, mark and omission arrays from the table, and appends LabelTrendChart,
 * LineTrendChart and DigitTrendChart segments to the item list, which draw walks in order. Most
 * helpers take the last issueAmount rows and flip them when TrendSettings.isNightMode is on;
 * omission counts also rely on getMaxIssueAmount, which parseDrawHistory sets from the history
 * size.
 */
package com.pelmebex.common.trend;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.pelmebex.common.lottery.model.DualRecord;
import com.pelmebex.common.lottery.model.PlainRecord;
import com.pelmebex.common.lottery.model.Record;
import com.pelmebex.common.lottery.model.RedRecord;
import com.pelmebex.core.app.DebugLog;
import com.pelmebex.lottery.LotteryType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 走势图数据转换类
 * <p/>
 * 根据开奖数据和彩种配置生成走势图的各个段落
 */
public class TrendChartBuilder {

    /**
     * Draw table read by nearly every builder method, laid out as parseDrawHistory produces it. It
     * is volatile so that a table swapped in by setData, or cleared by clearData and reset, is
     * seen by other threads. Most helpers index it without a null check, so setData must have
     * stored a table before a chart is built.
     */
    private volatile int[][] data;

    /**
     * 是否展开全部期号
     */
    private boolean showAll = false;
    /**
     * 走势图段列表
     */
    private ArrayList items = new ArrayList();

    /**
     * Lazily created shared builder. It is volatile so that the unlocked read in getInstance sees
     * a fully constructed object.
     */
    private static volatile TrendChartBuilder instance;

    /**
     * Guards only the creation step in getInstance.
     */
    private static Lock lock = new ReentrantLock();

    /**
     * Double-checked creation. The first null test skips the lock once the builder exists. The
     * second test, made under the lock, stops two threads that both saw null from each creating a
     * builder. The chart-building methods below add their segments through this accessor, so they
     * fill the shared instance's list.
     */
    public static TrendChartBuilder getInstance() {
        if (instance == null) {
            try {
                lock.lock();
                if (instance == null) {
                    instance = new TrendChartBuilder();
                }
            } finally {
                lock.unlock();
            }
        }
        return instance;
    }

    /**
     * 设置走势图基础数据
     *
     * @param d
     * @return
     */
    public boolean setData(int[][] d) {
        // Only a non-null table with at least one row replaces the current one. Null or empty
        // input returns false and keeps the previous table, which guarantees that hasData can
        // index row 0 of any stored table.
        boolean ret = false;
        if (d != null && d.length > 0) {
            data = d;
            ret = true;
        }
        return ret;
    }

    public void clearData() {
        data = null;
    }

    public boolean hasData() {
        // Row 0 always exists for a table stored through setData. A table whose first row has no
        // columns counts as having no data.
        return data != null && data[0].length > 0;
    }

    /**
     * 绘制走势图
     *
     * @param canvas
     * @param paint
     * @param clip
     */
    public void draw(Canvas canvas, Paint paint, Rect clip) {
        // The clip origin is the scroll offset applied to floating segments. clip.right and
        // clip.bottom are the far edges that a segment must start before in order to be painted.
        int startX = clip.left;
        int startY = clip.top;
        int endX = clip.right;
        int endY = clip.bottom;

        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                TrendChart segment = (TrendChart) items.get(i);
                // First pass: only FLOAT segments, each shifted by the clip origin so it follows
                // both horizontal and vertical scrolling.
                if (segment.getValueType() == PinMode.FLOAT) {
                    segment.setOffset(startX, startY);
                    // Culling test after the offset is applied. A segment is painted only when its
                    // box overlaps the area from (0,0) to (endX,endY). For example, a segment 300
                    // wide whose left is -320 ends at -20 and is skipped.
                    if (segment.getLeft() < endX && segment.getTop() < endY && segment.getLeft() + segment.getWidth() > 0  && segment.getTop() + segment.getHeight() > 0) {
                        segment.drawContent(canvas, paint, endX, endY);
                    }
                }
            }

            // 固定在左侧的段落不随横向滚动
            startX = 0;

            // The second pass runs after the floating one, so pinned segments paint over any
            // floating content beneath them. Segments with any other PinMode are painted by
            // neither pass.
            for (int i = 0; i < items.size(); i++) {
                TrendChart segment = (TrendChart) items.get(i);
                if (segment.getValueType() == PinMode.PIN_LEFT) {
                    // Pinned segments keep the vertical offset from clip.top, so they still scroll
                    // up and down with the rows.
                    segment.setOffset(startX, startY);
                    if (segment.getLeft() < endX && segment.getTop() < endY && segment.getLeft() + segment.getWidth() > 0  && segment.getTop() + segment.getHeight() > 0) {
                        segment.drawContent(canvas, paint, endX, endY);
                    }
                }
            }
        }
    }

    /**
     * 添加走势图内容
     *
     * @param item 走势图段落
     */
    public void addItem(TrendChart item) {
        // Recreates the list if it is null, so addItem works even when nothing has been added yet.
        ensureItems();

        items.add(item);
    }

    /**
     * 清除走势图段落
     */
    public void clearItems() {
        if (items != null) {
            items.clear();
        }
    }

    /**
     * 确保分段集合已实例化
     */
    private void ensureItems() {
        if (items == null) {
            items = new ArrayList();
        }
    }

    /**
     * 复位至初始状态
     */
    public void reset() {
        // Drops the table and the show-all flag and empties the segment list. The list object
        // itself is kept and reused.
        data = null;
        showAll = false;
        clearItems();
    }

    public void setShowAll(boolean value) {
        showAll = value;
    }

    public boolean isShowAll() {
        return showAll;
    }

    /**
     * 总宽度
     *
     * @return
     */
    public int totalWidth() {
        // Sums the widths of all non-null segments, pinned and floating alike, in list order.
        int width = 0;

        for (int i = 0; i < items.size(); i++) {
            TrendChart item = (TrendChart) items.get(i);
            if (item != null) {
                width += item.getWidth();
            }
        }

        return width;
    }

    /**
     * 偏移量
     *
     * @return
     */
    public int getOffset() {
        // Returns zero unconditionally; no field feeds this value.
        return 0;
    }

    /**
     * 构造里-外数据集
     *
     * @param issueAmount 期号长度
     * @param start       起始列号
     * @param offset      偏移量
     * @return
     */
    public String[][] buildValuePairs(int issueAmount, int start, int offset) {
        // Each result row is {cell index, value text}. The cell index is the raw value minus
        // offset: with offset 1, a drawn 7 is placed in cell 6 and shown as 7. When there is no
        // table, or the table has fewer rows than issueAmount, every entry of the returned array
        // stays null.
        String[][] result = new String[issueAmount][2];
        if (!hasData() || data.length < issueAmount) {
            return result;
        }
        // A start column past the last column leaves every row null instead of throwing.
        if (start < data[0].length) {
            boolean reverse = TrendSettings.getInstance().isNightMode();
            for (int i = 0; i < issueAmount; i++) {
                // Picks the source row. With 100 rows and issueAmount 30, normal order maps i =
                // 0..29 to rows 70..99. With isNightMode, i = 0 maps to row 99 and i = 29 to row
                // 70, so the latest issue comes first.
                int m = reverse ? data.length - 1 - i : data.length - issueAmount + i;
                result[i][0] = String.valueOf(data[m][start] - offset);
                result[i][1] = String.valueOf(data[m][start]);
            }
        }
        return result;
    }

    /**
     * 五行列表
     * 
     * @return
     */
    public ArrayList fiveElementLabels() {
        return new WuXingList(this);
    }

    /**
     * 构造余数标签集
     *
     * @param group
     * @return
     */
    public ArrayList buildSeriesLabels(int group) {
        ArrayList list;
        // Group counts above 6 get a separate list type with nothing added here. Counts from 0 to
        // 6 get remainder labels appended.
        if (group > 6) {
            list = new EmptyOptionList(this);
        } else {
            String[] ss = new String[]{"余0", "余1", "余2", "余3", "余4", "余5", "余6"};
            list = new SecondEmptyOptionList(this);
            // Appends the first group labels. For example, group 4 adds 余0, 余1, 余2 and 余3, which
            // matches the four-column mod-4 charts.
            for (int i = 0; i < group; i++) {
                list.add(ss[i]);
            }
        }
        return list;
    }

    /**
     * 方向
     *
     * @return
     */
    public ArrayList directionLabels() {
        return new DirectionList(this);
    }

    /**
     * 四季
     *
     * @return
     */
    public ArrayList seasonLabels() {
        return new SeasonList(this);
    }

    /**
     * 奇偶
     *
     * @return
     */
    public ArrayList oddEvenLabels() {
        return new OddEvenList(this);
    }

    /**
     * 三路
     *
     * @return
     */
    public ArrayList threeLevelLabels() {
        return new RoadList(this);
    }

    /**
     * 冷热
     *
     * @return
     */
    public ArrayList hotColdLabels() {
        return new HotColdList(this);
    }

    /**
     * 质合
     *
     * @return
     */
    public ArrayList primeLabels() {
        return new PrimeCompositeList(this);
    }

    /**
     * 构造中文数字集
     *
     * @param amount
     * @return
     */
    public ArrayList chineseNumerals(int amount) {
        ArrayList list = null;
        // Counts from 1 to 11 give that many numerals starting from 一; for example, 3 gives 一, 二,
        // 三. Any other count returns null, not an empty list.
        if (amount > 0 && amount <= 11) {
            String[] ss = new String[]{"一", "二", "三", "四", "五", "六", "七", "八", "九", "十", "十一"};
            list = new ArrayList();
            for (int i = 0; i < amount; i++) {
                list.add(ss[i]);
            }
        }
        return list;
    }

    /**
     * 大小
     *
     * @return
     */
    public ArrayList sizeLabels() {
        return new BigSmallList(this);
    }

    /**
     * 生肖
     *
     * @return
     */
    public ArrayList zodiacLabels() {
        return new ZodiacList(this);
    }

    /**
     * 构建数字列表
     *
     * @param start  起始数字
     * @param finish 结束数字
     * @return
     */
    public ArrayList rangeLabels(int start, int finish) {
        ArrayList list = new ArrayList();
        for (int i = start; i <= finish; i++) {
            // The test is on start, not on i. When the range begins at zero or below, every label
            // goes through TrendHelper.formatNumber; otherwise labels are plain decimals, so
            // rangeLabels(1, 36) gives "1" to "36". If finish is less than start, the list is
            // empty.
            if (start <= 0) {
                list.add(TrendHelper.formatNumber(i));
            } else {
                list.add(i + "");
            }
        }
        return list;
    }

    /**
     * 构造里-外数据集
     *
     * @param issueAmount 期号长度
     * @param start       起始列号
     * @param offset      偏移量
     * @param labels      标签列表
     * @return
     */
    public String[][] buildValueLabels(int issueAmount, int start, int offset, ArrayList labels) {
        // Same row selection and cell index as buildValuePairs. The second entry is the label
        // found at the cell index instead of the raw number.
        String[][] result = new String[issueAmount][2];
        if (!hasData() || data.length < issueAmount) {
            return result;
        }
        if (start < data[0].length) {
            boolean reverse = TrendSettings.getInstance().isNightMode();
            for (int i = 0; i < issueAmount; i++) {
                int m = reverse ? data.length - 1 - i : data.length - issueAmount + i;
                result[i][0] = String.valueOf(data[m][start] - offset);
                // The value minus offset is used directly as an index into labels. For example, a
                // zodiac index 4 with offset 0 shows the fifth zodiac label, so every stored value
                // must be a valid index into that list.
                result[i][1] = String.valueOf(labels.get(data[m][start] - offset));
            }
        }
        return result;
    }

    /**
     * 构造数据集
     *
     * @param issueAmount 期号长度
     * @param rowStart    起始列号
     * @return
     */
    public String[] buildValueStrings(int issueAmount, int rowStart) {
        // Single-column form of buildValuePairs. It returns the raw value as text for each
        // selected row, and every entry is null when there is no table or the table has too few
        // rows.
        String[] result = new String[issueAmount];
        if (!hasData() || data.length < issueAmount) {
            return result;
        }
        if (rowStart < data[0].length) {
            boolean reverse = TrendSettings.getInstance().isNightMode();
            for (int i = 0; i < issueAmount; i++) {
                int m = reverse ? data.length - 1 - i : data.length - issueAmount + i;
                result[i] = String.valueOf(data[m][rowStart]);
            }
        }
        return result;
    }

    /**
     * 期号列
     *
     * @return
     */
    public String[] buildColumnValues(int issueAmount) {
        // Column 0 holds the issue number as parsed by parseDrawHistory.
        return buildValueStrings(issueAmount, 0);
    }

    /**
     * 构造日期数据列(将20140824 格式化为 2014 - 08 - 24 格式)
     *
     * @param issueAmount 期号长度
     * @return
     */
    public String[] buildDateColumn(int issueAmount) {
        // Column 1 holds the date as the int yyyyMMdd, so the string form has eight digits.
        String[] column = buildValueStrings(issueAmount, 1);
        for (int i = 0; i < column.length; i++) {
            String value = column[i];
            // Entries stay null when buildValueStrings found no usable table; those entries are
            // passed through unchanged.
            if (value == null) continue;
            try {
                // Splits after 4 and 6 characters, so 20140824 becomes "2014 - 08 - 24". A value
                // shorter than six characters makes substring throw; the exception is swallowed
                // and the unformatted value is kept.
                column[i] = value.substring(0, 4) + " - "
                        + value.substring(4, 6) + " - " + value.substring(6);
            } catch (Exception ex) {

            }
        }
        return column;
    }

    /**
     * 构造数据列
     *
     * @param lotteryType 彩种类型
     * @param issueAmount 期号长度
     * @param start       起始列号
     * @param finish      结束列号
     * @param colStart    从末尾起第几列前插入分隔符
     * @param showSplit   是否格式化号码
     * @return
     */
    public String[] buildBallStrings(LotteryType lotteryType, int issueAmount, int start, int finish, int colStart, boolean showSplit) {
        // Builds one display string per selected issue from columns start to finish. With no
        // table, too few rows or an out-of-range column span, every entry of the returned array is
        // null.
        String[] result = new String[issueAmount];
        if (!hasData() || issueAmount > data.length) {
            return result;
        }
        if (start < 0 || finish >= data[0].length) {
            return result;
        }
        boolean isGuangdongHaoCai = lotteryType == LotteryType.GUANGDONGHAOCAI1;
        boolean isDongfang = lotteryType == LotteryType.DONGFANG6JIA1;
        boolean reverse = TrendSettings.getInstance().isNightMode();
        for (int i = 0; i < issueAmount; i++) {
            StringBuilder sb = new StringBuilder();
            int m = reverse ? data.length - 1 - i : data.length - issueAmount + i;
            for (int j = start; j <= finish; j++) {
                // Guangdong layout: column 2 is the number. Columns 3, 4 and 5 hold indexes that
                // are looked up in the zodiac, season and direction lists. Columns outside 2 to 5
                // contribute no text.
                if (isGuangdongHaoCai) {
                    if (j == 2) {
                        sb.append(data[m][j] + " ");
                    } else if (j == 3) {
                        String animal = (String) zodiacLabels().get(data[m][j]);
                        sb.append(" " + animal + " ");
                    } else if (j == 4) {
                        String season = (String) seasonLabels().get(data[m][j]);
                        sb.append(" " + season + " ");
                    } else if (j == 5) {
                        String direction = (String) directionLabels().get(data[m][j]);
                        sb.append(" " + direction + " ");
                    }
                } else if (isDongfang && j == finish) {
                    String animal = (String) zodiacLabels().get(data[m][j]);
                    sb.append(" " + animal + " ");
                } else {
                    // showSplit routes values through TrendHelper.formatNumber; otherwise the
                    // plain int is used. Each value is followed by one space.
                    sb.append(showSplit ? TrendHelper.formatNumber(data[m][j]) + " " : (data[m][j] + " "));
                    // The separator goes after the column whose distance to finish equals
                    // colStart. With columns 2 to 8 and colStart 1, it follows column 7, so the
                    // text reads the first six values, the separator, then the seventh. A colStart
                    // of 0 never inserts a separator.
                    if (colStart > 0 && colStart == finish - j) {
                        sb.append("  +  ");
                    }
                }
            }
            result[i] = sb.toString();
        }
        return result;
    }

    /**
     * 重建走势图
     */
    public void rebuildChart() {
        // Starts from an empty segment list on the shared instance. Segments are appended in the
        // order below, and that order is the one draw walks and totalWidth sums.
        TrendChartBuilder.getInstance().clearItems();
        LotteryType lotteryType = TrendSettings.getInstance().getLotteryType();
        int issueAmount = TrendSettings.getInstance().getIssueAmount();
        int cellMinWidth = TrendSettings.getInstance().getScaledWidth();
        int minHeight = TrendSettings.getInstance().getScaledHeight();
        int labelWidth = TrendSettings.getInstance().getScaledSpacing();
        // The header height plus one row height per issue. For example, spacing 60, row height 40
        // and 30 issues give 1260.
        int areaHeight = labelWidth + minHeight * issueAmount;

        float scale = TrendSettings.getInstance().getScale();
        // The issue column is 200 units scaled, so a scale of 1.5 gives 300. The width is recorded
        // in TrendSettings.columnOffset.
        int width = (int) (200 * scale);// 期号宽度
        TrendSettings.getInstance().columnOffset = width;
        LabelTrendChart issueChart = new LabelTrendChart(width, areaHeight,
                issueAmount, "期号", labelWidth, buildColumnValues(issueAmount));
        // Only the issue column can be pinned. When isPinIssueBlock is set it is marked PIN_LEFT
        // and stays at x = 0 during horizontal scrolling.
        if (TrendSettings.getInstance().isPinIssueBlock()) issueChart.setValueType(PinMode.PIN_LEFT);
        TrendChartBuilder.getInstance().addItem(issueChart);

        width = (int) (300 * scale);// 日期宽度
        // rowOffset records the date column's width when the date is shown, and is set back to 0
        // when the date column is left out.
        TrendSettings.getInstance().rowOffset = width;
        if (TrendSettings.getInstance().isShowDate()) {
            LabelTrendChart dateChart = new LabelTrendChart(width, areaHeight,
                    issueAmount, "日期", labelWidth, buildDateColumn(issueAmount));
            TrendChartBuilder.getInstance().addItem(dateChart);
        } else {
            TrendSettings.getInstance().rowOffset = 0;
        }

        TrendType trendType = TrendSettings.getInstance().getTrendItem().type;

        ChartItem chartItem = TrendHelper.getConfig(lotteryType);
        // columnStart counts main-zone balls and rowStart counts second-zone balls in the
        // ChartItem. Their sum times 1.5 cells gives the number column width: 7 balls with 40-unit
        // cells give 420. The result is recorded in TrendSettings.pendingState.
        int blankAmount = chartItem.columnStart + chartItem.rowStart;
        width = (int) (blankAmount * cellMinWidth * 1.5f);// 开奖号码列宽度
        TrendSettings.getInstance().pendingState = width;

        // Separators in the number text are formatted with TrendHelper.formatNumber only when the
        // ChartItem's span is positive.
        addNumberColumn(lotteryType, issueAmount, width,
                chartItem.columnStart, chartItem.rowStart, labelWidth, areaHeight,
                chartItem.span > 0);// 开奖号码列

        // At most one of the branches below runs. A trend type that matches none of them leaves
        // only the issue, date and number columns.
        if (trendType == TrendType.WINNUMDISTRIBUTION) {
            buildTrendByType(lotteryType, issueAmount, cellMinWidth,
                    minHeight, labelWidth);
            // The second-zone distribution is added only when the ChartItem has second-zone balls,
            // after the main distribution built by buildTrendByType.
            if (TrendHelper.getConfig(lotteryType).rowStart > 0) {
                buildDistributionChart(lotteryType, issueAmount, cellMinWidth,
                        minHeight, labelWidth);// 生成分布走势
            }
        } else if (trendType == TrendType.ODDEVEN) { // 奇偶走势
            // The same builder serves both views; true selects odd/even marks and false selects
            // prime/composite marks.
            buildOddEvenTrend(lotteryType, issueAmount, true, cellMinWidth, minHeight, labelWidth, areaHeight);
        } else if (trendType == TrendType.PRIMEPAY) { // 质合走势
            buildOddEvenTrend(lotteryType, issueAmount, false, cellMinWidth, minHeight, labelWidth, areaHeight);
        } else if (trendType == TrendType.NUM_N_SYNTHESIZE) {// 号码综合走势
            buildNumberTrend(lotteryType, issueAmount, cellMinWidth, minHeight, labelWidth, areaHeight);
        } else if (trendType == TrendType.RED_AC) { // 主区AC值走势
            buildRedACTrend(lotteryType, issueAmount, cellMinWidth, minHeight, labelWidth, areaHeight);
        } else if (trendType == TrendType.RED_AND_SYNTHESIZE) {// 主区和值尾数走势
            buildRedSumTrend(lotteryType, issueAmount, cellMinWidth, minHeight, labelWidth, areaHeight);
        } else if (trendType == TrendType.BLUE_AND_SYNTHESIZE) { // B区和值尾数走势
            buildBlueSumTrend(lotteryType, issueAmount, cellMinWidth, minHeight, labelWidth, areaHeight);
        } else if (trendType == TrendType.NUM012) {// 012路分布走势
            buildRedCircles(lotteryType, issueAmount, cellMinWidth, minHeight, labelWidth, areaHeight);
        } else if (trendType == TrendType.BLUE_SYNTHESIZE) {// 蓝球综合走势
            buildBlueSeries(lotteryType, issueAmount, cellMinWidth, minHeight, labelWidth, areaHeight);
        } else if (trendType == TrendType.SPAN_SYNTHESIZE) { // 号码跨度
            buildSpanTrend(lotteryType, issueAmount, cellMinWidth, minHeight, labelWidth, areaHeight);
        } else if (trendType == TrendType.RED_THREE_REGION) { // 三区比
            buildZoneRatio(lotteryType, issueAmount, cellMinWidth, minHeight, labelWidth, areaHeight, 3);
        } else if (trendType == TrendType.RED_FIVE_REGION) { // 五区比
            buildZoneRatio(lotteryType, issueAmount, cellMinWidth, minHeight, labelWidth, areaHeight, 5);
        } else if (trendType == TrendType.RED_SEVEN_REGION) { // 七区比
            buildZoneRatio(lotteryType, issueAmount, cellMinWidth, minHeight, labelWidth, areaHeight, 7);
        } else if (trendType == TrendType.RED_JMSHT) {// 红球五行走势
            buildRedPositionTrend(lotteryType, issueAmount, cellMinWidth, minHeight, labelWidth, areaHeight);
        } else if (trendType == TrendType.BLUE_MOD4) { // 蓝球取余4走势
            buildBlueBallTrend(lotteryType, issueAmount, cellMinWidth, minHeight, labelWidth, areaHeight);
        } else if (trendType == TrendType.RED_HEAD_TAIL) {
            buildRedHeadTail(lotteryType, issueAmount, cellMinWidth, minHeight, labelWidth, areaHeight);
        } else if (trendType == TrendType.RED_N_MISS) { // 主区大遗漏
            buildRedMissing(lotteryType, issueAmount, cellMinWidth, minHeight, labelWidth, areaHeight);
        } else if (trendType == TrendType.BLUE_N_MISS) { // 蓝区大遗漏
            buildBlueMissing(lotteryType, issueAmount, cellMinWidth, minHeight, labelWidth, areaHeight);
        } else if (trendType == TrendType.REDS_NEXT_BLUE) {
            // 蓝中上红
            buildRedBlueMid(lotteryType, issueAmount, cellMinWidth, minHeight, labelWidth, areaHeight);
        }
    }

    /**
     * 创建开奖号码部分
     *
     * @param lotteryType 彩种类型
     * @param issueAmount 期号长度
     * @param sectionWidth    宽度
     * @param rowStart    主区号码数量
     * @param rowFinish   蓝区号码数量
     * @param distance    间距
     * @param lineHeight     高度
     * @param showGap     是否格式化号码
     */
    private void addNumberColumn(LotteryType lotteryType, int issueAmount, int sectionWidth, int rowStart, int rowFinish, int distance, int lineHeight, boolean showGap) {
        // Values sit in columns 2 to 2 + rowStart + rowFinish - 1. The separator offset equals the
        // second-zone count, so the " + " falls between the two zones. With 6 main balls and 1
        // second-zone ball, that means columns 2 to 8 with the separator before column 8.
        LabelTrendChart numberChart = new LabelTrendChart(sectionWidth, lineHeight, issueAmount, "开奖号码",
                distance, buildBallStrings(lotteryType, issueAmount,
                2, rowStart + 2 + rowFinish - 1, rowFinish, showGap));
        TrendChartBuilder.getInstance().addItem(numberChart);
    }

    /**
     * 红球和值走势，包括红球和值和和尾走势
     *
     * @param lotteryType 彩种类型
     * @param issueAmount     期号长度
     * @param width       宽度
     * @param height      高度
     * @param distance    间距
     * @param lineHeight     高度
     */
    private void buildRedSumTrend(LotteryType lotteryType, int issueAmount, int width, int height, int distance, int lineHeight) {
        ChartItem chartItem = TrendHelper.getConfig(lotteryType);
        int rowStart = chartItem.columnStart;
        // Here lineWidth scales the swing range, and columnStart is the number of main-zone balls
        // summed from column 2.
        int gap = chartItem.lineWidth;

        // All-zero omission table shared by the two-column parity and composite lines. Those lines
        // do not show sums, so the values are never counted.
        int[][] fake = new int[issueAmount][2];
        // 和值走势
        String[] sums = latestStrings(sumColumns(2, 2 + rowStart - 1), issueAmount);
        // Sums are computed over every row, then cut to the last issueAmount rows and possibly
        // flipped by latestStrings.
        LabelTrendChart sumChart = new LabelTrendChart(width * 3, lineHeight, issueAmount, "红球和值", distance, sums);
        TrendChartBuilder.getInstance().addItem(sumChart);
        //  红和奇偶
        addTrendLine(issueAmount, width, height, distance, parityMarks(sums), "红和奇偶", oddEvenLabels(), fake, 0, 0);
        // 红和质合
        addTrendLine(issueAmount, width, height, distance, compositeMarksOfStrings(sums), "红和质合", primeLabels(), fake, 1, 0);
        //  和值摆势
        if (chartItem.gap > 0) {
            // The swing chart has gap × lineWidth + 1 columns labelled from 0, so every sum from 0
            // up to that product has its own column. With gap 6 and lineWidth 33, there are 199
            // columns and a sum of 102 sits in column 102.
            LineTrendChart trend = addTrendChart(issueAmount, chartItem.gap * gap + 1, width, height, distance, "和值摆势", rangeLabels(0, chartItem.gap * gap + 1 - 1), buildNumberPairs(sums, chartItem.gap * gap + 1), new int[issueAmount][chartItem.gap * gap + 1]);
            trend.applyTheme(0, 0);
            trend.setMarkerShape(ShapeStyle.ROUNDRECT_SOLID);
            // Packs alpha 0xff above 0xffffff, giving opaque white in ARGB.
            trend.setBackgroundColor(0xff<<24 | 0xffffff);
            trend.setShowSums(false);
        }
        // 和尾走势
        String[] tails = latestStrings(sumColumnsMod10(2, 2 + rowStart - 1), issueAmount);
        LabelTrendChart tailChart = new LabelTrendChart(width * 3, lineHeight, issueAmount, "红和尾数", distance, tails);
        TrendChartBuilder.getInstance().addItem(tailChart);
        //  和尾奇偶
        addTrendLine(issueAmount, width, height, distance, parityMarks(tails), "和尾奇偶", oddEvenLabels(), fake, 0, 0);
        //  和尾质合
        addTrendLine(issueAmount, width, height, distance, compositeMarksOfStrings(tails), "和尾质合", primeLabels(), fake, 1, 0);
        // 和尾摆势
        LineTrendChart trend = addTrendChart(issueAmount, 10, width, height, distance, "和尾摆势", buildDigitLabels(1), buildNumberPairs(tails, 10), new int[issueAmount][10]);
        trend.applyTheme(0, 0);
        trend.setMarkerShape(ShapeStyle.ROUNDRECT_SOLID);
        trend.setBackgroundColor(0xff<<24 | 0xffffff);
        trend.setShowSums(false);
    }

    /**
     * 蓝球和值走势，包括蓝球和值和和尾走势
     *
     * @param lotteryType 彩种类型
     * @param issueAmount     期号长度
     * @param cellMinWidth    宽度
     * @param paddingTop      高度
     * @param labelWidth    间距
     * @param lineHeight     高度
     */
    private void buildBlueSumTrend(LotteryType lotteryType, int issueAmount, int cellMinWidth, int paddingTop, int labelWidth, int lineHeight) {
        // Same sequence as buildRedSumTrend, applied to the second zone. It uses the rowStart
        // balls after the main zone, lineStart as the swing multiplier and theme area 1.
        ChartItem chartItem = TrendHelper.getConfig(lotteryType);
        int rowFinish = chartItem.rowStart;
        int rowOffset = chartItem.lineStart;

        int[][] fake = new int[issueAmount][2];
        // 和值走势
        String[] sumColumn = latestStrings(sumColumns(chartItem.columnStart + 2, chartItem.columnStart + 2 + rowFinish - 1), issueAmount);
        LabelTrendChart sumChart = new LabelTrendChart(cellMinWidth * 3, lineHeight, issueAmount, "蓝球和值", labelWidth, sumColumn);
        TrendChartBuilder.getInstance().addItem(sumChart);
        //  蓝和奇偶
        addTrendLine(issueAmount, cellMinWidth, paddingTop, labelWidth, parityMarks(sumColumn), "蓝和奇偶", oddEvenLabels(), fake, 0, 1);
        //  蓝和质合
        addTrendLine(issueAmount, cellMinWidth, paddingTop, labelWidth, compositeMarksOfStrings(sumColumn), "蓝和质合", primeLabels(), fake, 1, 1);
        // 蓝和摆势
        if (chartItem.gap > 0) {
            // The swing width is gap × lineStart + 1 columns. Each second-zone sum is placed in
            // the column equal to its value.
            LineTrendChart trend = addTrendChart(issueAmount, chartItem.gap * rowOffset + 1, cellMinWidth, paddingTop, labelWidth, "和值摆势", rangeLabels(0, chartItem.gap * rowOffset + 1 - 1), buildNumberPairs(sumColumn, chartItem.gap * rowOffset + 1), new int[issueAmount][chartItem.gap * rowOffset + 1]);
            trend.applyTheme(1, 1);
            trend.setMarkerShape(ShapeStyle.ROUNDRECT_SOLID);
            trend.setBackgroundColor(0xff<<24 | 0xffffff);
            trend.setShowSums(false);
        }
        // 和尾走势
        String[] tailColumns = latestStrings(sumColumnsMod10(chartItem.columnStart + 2, chartItem.columnStart + 2 + rowFinish - 1), issueAmount);
        LabelTrendChart tailChart = new LabelTrendChart(cellMinWidth * 3, lineHeight, issueAmount, "蓝球和值尾数", labelWidth, tailColumns);
        TrendChartBuilder.getInstance().addItem(tailChart);
        //   蓝和尾数奇偶
        addTrendLine(issueAmount, cellMinWidth, paddingTop, labelWidth, parityMarks(tailColumns), "和尾奇偶", oddEvenLabels(), fake, 0, 1);
        //  蓝和尾数质合
        addTrendLine(issueAmount, cellMinWidth, paddingTop, labelWidth, compositeMarksOfStrings(tailColumns), "和尾质合", primeLabels(), fake, 1, 1);
        // 蓝和尾摆势
        LineTrendChart trend = addTrendChart(issueAmount, 10, cellMinWidth, paddingTop, labelWidth, "和尾摆势", buildDigitLabels(1), buildNumberPairs(tailColumns, 10), new int[issueAmount][10]);
        trend.applyTheme(1, 1);
        trend.setMarkerShape(ShapeStyle.ROUNDRECT_SOLID);
        trend.setBackgroundColor(0xff<<24 | 0xffffff);
        trend.setShowSums(false);
    }

    /**
     * 012路走势
     *
     * @param lotteryType 彩种类型
     * @param issueAmount     期号长度
     * @param width       宽度
     * @param height      高度
     * @param distance    间距
     * @param lineHeight     高度
     */
    private void buildRedCircles(LotteryType lotteryType, int issueAmount, int width, int height, int distance, int lineHeight) {
        ChartItem chartItem = TrendHelper.getConfig(lotteryType);
        int rowStart = chartItem.columnStart;
        int rowFinish = chartItem.rowStart;

        // Three-column zero table matching the 0/1/2 remainder columns of each line.
        int[][] fake = new int[issueAmount][3];
        for (int i = 0; i < rowStart; i++) {
            // Each main-zone position gets its own remainder-of-3 line, built from column 2 + i
            // over the whole table and then cut to the shown issues. The position index also
            // selects the theme region.
            LineTrendChart trend = addTrendLineSized(issueAmount, width, height, distance, latestRows(buildModThreeMarks(data, 2 + i), issueAmount), "红" + (i + 1), 3, threeLevelLabels(), fake, i, 0);
            trend.setMarkerShape(ShapeStyle.CIRCLE_SOLID);
            trend.setBackgroundColor(0xff<<24 | 0xffffff);
        }

        // Setting the second-zone count to 0 skips the loop below, so Guangdong shows no
        // second-zone lines.
        if(lotteryType == LotteryType.GUANGDONGHAOCAI1) {//广东好彩1不显示蓝球三路
            rowFinish = 0;
        }
        for (int i = 0; i < rowFinish; i++) {
            // Second-zone positions read the columns that follow the main zone and use theme area
            // 1.
            LineTrendChart trend = addTrendLineSized(issueAmount, width, height, distance, latestRows(buildModThreeMarks(data, rowStart + 2 + i), issueAmount), "蓝" + (i + 1), 3, threeLevelLabels(), fake, i, 1);
            trend.setMarkerShape(ShapeStyle.CIRCLE_SOLID);
            trend.setBackgroundColor(0xff<<24 | 0xffffff);
        }
    }

    /**
     * 主区AC值走势
     *
     * @param lotteryType 彩种类型
     * @param issueAmount     期号长度
     * @param width       宽度
     * @param height      高度
     * @param distance    间距
     * @param lineHeight     高度
     */
    private void buildRedACTrend(LotteryType lotteryType, int issueAmount, int width, int height, int distance, int lineHeight) {
        ChartItem chartItem = TrendHelper.getConfig(lotteryType);
        int rowStart = chartItem.columnStart;

        int[][] fake = new int[issueAmount][2];
        // AC值走势
        String[] sums = latestStrings(gapCounts(2, 2 + rowStart - 1), issueAmount);
        LabelTrendChart acChart = new LabelTrendChart(width * 2, lineHeight, issueAmount, "红球AC", distance, sums);
        TrendChartBuilder.getInstance().addItem(acChart);
        //  AC值奇偶
        addTrendLine(issueAmount, width, height, distance, parityMarks(sums), "AC值奇偶", oddEvenLabels(), fake, 0, 0);
        // AC值质合
        addTrendLine(issueAmount, width, height, distance, compositeMarksOfStrings(sums), "AC值质合", primeLabels(), fake, 1, 0);
        // AC值摆势
        LineTrendChart trend = addTrendChart(issueAmount, 22, width, height, distance, "AC值摆势", rangeLabels(-6, 15), buildOffsetPairs(sums, 22, -(-6)), new int[issueAmount][22]);
        trend.applyTheme(0, 0);
        trend.setMarkerShape(ShapeStyle.ROUNDRECT_SOLID);
        trend.setBackgroundColor(0xff<<24 | 0xffffff);
        trend.setShowSums(false);
    }

    /**
     * 号码跨度走势
     *
     * @param lotteryType 彩种类型
     * @param issueAmount     期号长度
     * @param width       宽度
     * @param height      高度
     * @param distance    间距
     * @param lineHeight     高度
     */
    private void buildSpanTrend(LotteryType lotteryType, int issueAmount, int width, int height, int distance, int lineHeight) {
        ChartItem chartItem = TrendHelper.getConfig(lotteryType);
        int rowStart = chartItem.columnStart;

        int[][] fake = new int[issueAmount][2];
        // 跨度走势
        String[] sums = latestStrings(rangeSpans(2, 2 + rowStart - 1), issueAmount);
        LabelTrendChart sumChart = new LabelTrendChart(width * 2, lineHeight, issueAmount, "跨度", distance, sums);
        TrendChartBuilder.getInstance().addItem(sumChart);
        //  跨度奇偶
        addTrendLine(issueAmount, width, height, distance, parityMarks(sums), "跨度奇偶", oddEvenLabels(), fake, 0, 0);
        // 跨度质合
        addTrendLine(issueAmount, width, height, distance, compositeMarksOfStrings(sums), "跨度质合", primeLabels(), fake, 1, 0);
        // 跨度摆势
        LineTrendChart trend = addTrendChart(issueAmount, 36, width, height, distance, "跨度摆势", rangeLabels(0, 35), buildNumberPairs(sums, 36), new int[issueAmount][36]);
        trend.applyTheme(0, 0);
        trend.setMarkerShape(ShapeStyle.ROUNDRECT_SOLID);
        trend.setBackgroundColor(0xff<<24 | 0xffffff);
        trend.setShowSums(false);
    }

    /**
     * 区间比
     *
     * @param lotteryType 彩种类型
     * @param issueAmount     期号长度
     * @param width       宽度
     * @param height      高度
     * @param distance    间距
     * @param lineHeight     高度
     * @param regionCount 区间数量
     */
    private void buildZoneRatio(LotteryType lotteryType, int issueAmount, int width, int height, int distance, int lineHeight, int regionCount) {
        ChartItem chartItem = TrendHelper.getConfig(lotteryType);
        int rowStart = chartItem.columnStart;
        // The zero table is one wider than the main-zone count, because a zone can hold anywhere
        // from 0 to columnStart balls.
        int[][] fake = new int[issueAmount][chartItem.columnStart + 1];
        int rowFinish = chartItem.lineWidth;
        String[] ss = new String[]{"一", "二", "三", "四", "五", "六", "七", "八", "九", "十", "十一"};
        // The zone size is lineWidth divided by regionCount, using integer division. With
        // lineWidth 33 and 3 zones the size is 11, so 1 to 11, 12 to 22 and 23 to 33 form the
        // three zones.
        String[] zoneRatios = latestStrings(zoneCounts(2, 2 + rowStart - 1, rowFinish / regionCount, regionCount), issueAmount);
        // width × 3 × regionCount / 3 reduces exactly to width × regionCount. The title numeral is
        // taken from ss, so 3 zones give 三区比.
        LabelTrendChart ratioChart = new LabelTrendChart(width * 3 * regionCount / 3, lineHeight, issueAmount, ss[regionCount - 1] + "区比", distance, zoneRatios);
        TrendChartBuilder.getInstance().addItem(ratioChart);
        for (int i = 0; i < regionCount; i++) {
            // One line per zone counts that zone's balls in each issue. There are columnStart + 1
            // columns, and labels 0 to 6 match them when the main zone has six balls.
            addTrendLineSized(issueAmount, width, height, distance, buildTwoDigitPairs(latestStrings(countZoneMatches(2, 2 + rowStart - 1, rowFinish / regionCount, i), issueAmount)), "第" + ss[i] + "区个数", chartItem.columnStart + 1, rangeLabels(0, 6), fake, i, 0);
        }
    }

    /**
     * 红球五行走势
     *
     * @param lotteryType 彩种类型
     * @param issueAmount     期号长度
     * @param width       宽度
     * @param height      高度
     * @param distance    间距
     * @param lineHeight     高度
     */
    private void buildRedPositionTrend(LotteryType lotteryType, int issueAmount, int width, int height, int distance, int lineHeight) {
        ChartItem chartItem = TrendHelper.getConfig(lotteryType);
        int rowStart = chartItem.columnStart;

        for (int i = 0; i < rowStart; i++) {
            // ballZoneMarks reads column 2 + i. Each element index from 0 to 4 is turned into its
            // 金木水火土 label by buildElementPairs.
            String[][] zones = buildElementPairs(latestStrings(ballZoneMarks(2, i), issueAmount));
            String title = "红" + (i + 1) + "位";
            ArrayList list = fiveElementLabels();
            // Each position gets a fresh five-column zero table and its own theme region i.
            addTrendLineSized(issueAmount, width, height, distance, zones, title, 5, list, new int[issueAmount][5], i, 0);
        }
    }

    /**
     * 蓝球取余
     *
     * @param lotteryType 彩种类型
     * @param issueAmount     期号长度
     * @param width       宽度
     * @param height      高度
     * @param distance    间距
     * @param lineHeight     高度
     */
    private void buildBlueBallTrend(LotteryType lotteryType, int issueAmount, int width, int height, int distance, int lineHeight) {
        ChartItem chartItem = TrendHelper.getConfig(lotteryType);
        int rowFinish = chartItem.rowStart;

        for (int i = 0; i < rowFinish; i++) {
            // 蓝球号码列
            String[] bluecolumn = buildTwoDigitColumn(chartItem.columnStart + 2 + i);
            String title = rowFinish > 1 ? ("蓝" + (i + 1) + "号") : "蓝号";
            LabelTrendChart columnChart = new LabelTrendChart(width * 2, lineHeight, issueAmount, title, distance,
                    latestStrings(bluecolumn, issueAmount));
            TrendChartBuilder.getInstance().addItem(columnChart);

            // 蓝球取值模4走势
            String title1 = "蓝球取余4";
            // mod4Marks reads the column columnStart + 2 + i. buildZodiacPairs turns each
            // remainder r into the label 余r.
            String[][] marks = buildZodiacPairs(latestStrings(mod4Marks(chartItem.columnStart + 2, i), issueAmount));
            ArrayList labels = buildSeriesLabels(4);
            // Theme area 1 with region 0 for every second-zone position.
            LineTrendChart trend = addTrendLineSized(issueAmount, width, height, distance, marks, title1, 4, labels, new int[issueAmount][4], 0, 1);
            trend.setMarkerShape(ShapeStyle.ROUNDRECT_SOLID);
            trend.setBackgroundColor(0xff<<24 | 0xffffff);
        }
    }

    /**
     * 蓝球综合走势
     *
     * @param lotteryType 彩种类型
     * @param issueAmount     期号长度
     * @param width       宽度
     * @param height      高度
     * @param distance    间距
     * @param lineHeight     高度
     */
    private void buildBlueSeries(LotteryType lotteryType, int issueAmount, int width, int height, int distance, int lineHeight) {
        ChartItem chartItem = TrendHelper.getConfig(lotteryType);
        int rowStart = chartItem.columnStart;
        int rowFinish = chartItem.rowStart;
        // spanStart and lineStart are used as the first and last second-zone number. lineStart
        // also serves as the big/small base and as the zone count source below.
        int gapStart = chartItem.spanStart;
        int gapFinish = chartItem.lineStart;
        int[][] fake = new int[issueAmount][2];

        // 生成大乐透蓝号分布
        int columnStart = rowStart + 2;
        // For DALETOU, a single digit chart marks every second-zone ball per issue, with one
        // column per number from spanStart to lineStart. It is added before the per-position
        // columns.
        if (lotteryType == LotteryType.DALETOU) {
            String[][][] marks = buildHitGrid3(issueAmount, columnStart, columnStart + rowFinish - 1, gapStart);
            int[][] omits = buildOmitCounts(issueAmount, gapStart, gapFinish, columnStart, columnStart + rowFinish - 1);
            DigitTrendChart shapChart = new DigitTrendChart(width * gapFinish, distance + height * issueAmount, gapFinish, issueAmount, "蓝号分布", distance, rangeLabels(gapStart, gapFinish), marks, omits);
            shapChart.setLightStyle(ShapeStyle.CIRCLE_SOLID);
            shapChart.setBarColor(54015);
            TrendChartBuilder.getInstance().addItem(shapChart);
        }

        for (int i = 0; i < rowFinish; i++) {
            // 蓝号列
            String[] sumColumn = latestStrings(buildTwoDigitColumn(columnStart + i), issueAmount);
            String title = rowFinish > 1 ? "蓝" + (i + 1) + "号" : "蓝号";
            LabelTrendChart digitalChart = new LabelTrendChart(width * 2, lineHeight, issueAmount, title, distance, sumColumn);
            TrendChartBuilder.getInstance().addItem(digitalChart);
            // 蓝号奇偶
            String title2 = rowFinish > 1 ? "蓝" + (i + 1) + "奇偶" : "蓝号奇偶";
            addTrendLine(issueAmount, width, height, distance, parityMarks(sumColumn), title2, oddEvenLabels(), fake, i, 1);
            // 蓝号质合
            String title3 = rowFinish > 1 ? "蓝" + (i + 1) + "质合" : "蓝号质合";
            addTrendLine(issueAmount, width, height, distance, compositeMarksOfStrings(sumColumn), title3, primeLabels(), fake, i + 1, 1);
            // 蓝号大小
            String title4 = rowFinish > 1 ? "蓝" + (i + 1) + "大小" : "蓝号大小";
            addTrendLine(issueAmount, width, height, distance, latestRows(bigSmallMarks(data, columnStart + i, gapFinish), issueAmount), title4, sizeLabels(), fake, i, 1);
            // 蓝号N区走势
            if (lotteryType == LotteryType.DALETOU || lotteryType == LotteryType.SHUANGSEQIU) {
                String title5 = rowFinish > 1 ? "蓝" + (i + 1) + "N区" : "蓝N区";
                // N-zone index = (number - spanStart) / 4. With spanStart 1 and lineStart 16 there
                // are 4 zones, and 16 falls in zone 3, labelled 四.
                String[][] ratios = latestRows(buildWuXingMarks(data, columnStart + i, gapStart, 4), issueAmount);
                LineTrendChart ratioCharter = addTrendLineSized(issueAmount, width, height, distance, ratios, title5,
                        gapFinish / 4, chineseNumerals(gapFinish / 4),
                        new int[issueAmount][gapFinish / 4], i, 1);
                ratioCharter.setMarkerShape(ShapeStyle.ROUNDRECT_SOLID);
                ratioCharter.setBackgroundColor(0xff<<24 | 0xffffff);
            }
            // 五行走势(双色球和大乐透蓝球显示)
            if (lotteryType == LotteryType.SHUANGSEQIU || lotteryType == LotteryType.DALETOU) {
                // ballZoneMarks(i + 2, columnStart) reads column columnStart + i + 2, which is the
                // current second-zone ball.
                String[][] elementTrends = buildElementPairs(latestStrings(ballZoneMarks(i + 2, chartItem.columnStart), issueAmount));
                String elementLabel = lotteryType == LotteryType.SHUANGSEQIU ? "蓝球五行" : "蓝" + (i + 1) + "五行";
                ArrayList labels = fiveElementLabels();
                addTrendLineSized(issueAmount, width, height, distance,
                        elementTrends, elementLabel, 5, labels, new int[issueAmount][5], i, 1);
            }
            // 蓝球取值模4走势
            int remainder = rowFinish > 1 ? (i + 1) : rowFinish;
            String title1 = rowFinish > 1 ? "蓝" + remainder + "取余4" : "蓝球取余4";
            String[][] marks = buildZodiacPairs(latestStrings(mod4Marks(chartItem.columnStart + 2 + i, 0), issueAmount));
            ArrayList labels = buildSeriesLabels(4);
            LineTrendChart remainChart = addTrendLineSized(issueAmount, width, height, distance, marks, title1, 4,
                    labels, new int[issueAmount][4], i + 1, 1);
            remainChart.setMarkerShape(ShapeStyle.ROUNDRECT_SOLID);
            remainChart.setBackgroundColor(0xff<<24 | 0xffffff);
        }
        // 红蓝冷热（仅双色球）
        if (lotteryType == LotteryType.SHUANGSEQIU) {
            // buildHotColdMarkerRows compares column 8 with columns 2 to 7, which fits the
            // six-plus-one layout this branch is limited to.
            addTrendLine(issueAmount, width, height, distance,
                    latestRows(buildHotColdMarkerRows(), issueAmount), "红蓝冷热", hotColdLabels(), fake, 0, 1);
        }
    }

    /**
     * 主区首尾走势
     *
     * @param lotteryType 彩种类型
     * @param issueAmount     期号长度
     * @param width       宽度
     * @param height      高度
     * @param distance    间距
     * @param lineHeight     高度
     */
    private void buildRedHeadTail(LotteryType lotteryType, int issueAmount, int width, int height, int distance, int lineHeight) {
        ChartItem chartItem = TrendHelper.getConfig(lotteryType);
        int rowStart = chartItem.columnStart;
        int gapWidth = chartItem.lineWidth;
        int[][] fake = new int[issueAmount][2];

        for (int i = 0; i < 2; i++) {
            // Pass 0 reads the first main-zone column (column 2). Pass 1 reads the last one: with
            // 6 main-zone balls, that is column 7.
            int column = i == 0 ? 0 : rowStart - 1;
            int columnStart = 2 + column;
            // 红球首尾走势
            String[] ss = latestStrings(buildTwoDigitColumn(columnStart), issueAmount);

            String title = i == 0 ? "红首" : "红尾";
            LabelTrendChart headCharter = new LabelTrendChart(
                    width * 2, lineHeight, issueAmount, title,
                    distance, ss);
            TrendChartBuilder.getInstance().addItem(headCharter);

            String title2 = i == 0 ? "红首奇偶" : "红尾奇偶";// 红首尾奇偶
            addTrendLine(issueAmount, width, height, distance, parityMarks(ss),
                    title2, oddEvenLabels(), fake, i, 0);

            String title3 = i == 0 ? "红首质合" : "红尾质合";// 红首尾质合
            addTrendLine(issueAmount, width, height, distance, compositeMarksOfStrings(ss),
                    title3, primeLabels(), fake, i + 1, 0);

            String title4 = i == 0 ? "红首大小" : "红尾大小";// 红首尾大小
            // Big/small uses lineWidth as the base. A value counts as small when twice the value
            // does not exceed the base.
            addTrendLine(issueAmount, width, height, distance, latestRows(bigSmallMarks(data, columnStart, gapWidth), issueAmount),
                    title4, sizeLabels(), fake, i, 0);
        }
    }

    /**
     * 生成主区大遗漏走势
     *
     * @param lotteryType 彩种类型
     * @param issueAmount     期号长度
     * @param width       宽度
     * @param height      高度
     * @param distance    间距
     * @param lineHeight     高度
     */
    private void buildRedMissing(LotteryType lotteryType, int issueAmount, int width, int height, int distance, int lineHeight) {
        ChartItem chartItem = TrendHelper.getConfig(lotteryType);
        int rowStart = chartItem.columnStart;
        // span and lineWidth are used as the first and last main-zone number for the omission
        // counts. The main-zone values sit in columns 2 to 2 + columnStart - 1.
        int rowFinish = chartItem.span;
        int gapWidth = chartItem.lineWidth;

        // Two-column zero table for the hot/cold lines. The overlap line added next marks an issue
        // hot when any of the previous issue's six most overdue numbers came up; chineseNumeral(5)
        // supplies 六 for its title.
        int[][] fake = new int[issueAmount][2];

        // 大遗漏
        addTrendLine(issueAmount, width, height, distance, latestRows(buildHotColdOverlap(issueAmount, 6, data, 2, rowFinish, gapWidth, 2, 2 + rowStart - 1), issueAmount), "前" + chineseNumeral(5) + "大遗漏", hotColdLabels(), fake, 0, 0);
        // Ranks 0 to 5 each get a number column and a hot/cold line, titled 第一 to 第六 through
        // chineseNumeral(i).
        for (int i = 0; i < 6; i++) {
            // The rank-th most overdue number per issue. buildOmitStrings applies its own
            // isNightMode order through buildOmitCounts, so no latestStrings call is needed.
            LabelTrendChart charter = new LabelTrendChart(
                    width * 4, lineHeight, issueAmount, "第" + chineseNumeral(i) + "大遗漏号码", distance,
                    buildOmitStrings(issueAmount, i, rowFinish, gapWidth, 2, 2 + rowStart - 1)
            );
            TrendChartBuilder.getInstance().addItem(charter);
            addTrendLine(issueAmount, width, height, distance, latestRows(buildHotCold(issueAmount, i, data, 2, rowFinish, gapWidth, 2, 2 + rowStart - 1), issueAmount), "第" + chineseNumeral(i) + "大遗漏", hotColdLabels(), fake, i, 0);
        }
    }

    /**
     * 生成蓝区大遗漏走势
     *
     * @param lotteryType 彩种类型
     * @param issueAmount     期号长度
     * @param width       宽度
     * @param height      高度
     * @param distance    间距
     * @param lineHeight     高度
     */
    private void buildBlueMissing(LotteryType lotteryType, int issueAmount, int width, int height, int distance, int lineHeight) {
        ChartItem chartItem = TrendHelper.getConfig(lotteryType);
        int rowStart = chartItem.columnStart;
        // Second-zone version of buildRedMissing. Numbers run from spanStart to lineStart, values
        // are read from the rowStart columns after the main zone, and theme area 1 is used.
        int rowFinish = chartItem.rowStart;
        int gapStart = chartItem.spanStart;
        int gapWidth = chartItem.lineStart;

        int[][] fake = new int[issueAmount][2];

        // 大遗漏
        addTrendLine(issueAmount, width, height, distance, latestRows(buildHotColdOverlap(issueAmount, 6, data, rowStart + 2, gapStart, gapWidth, rowStart + 2, rowStart + 2 + rowFinish - 1), issueAmount), "前" + chineseNumeral(5) + "大遗漏", hotColdLabels(), fake, 0, 1);
        for (int i = 0; i < 6; i++) {
            LabelTrendChart charter = new LabelTrendChart(
                    width * 4, lineHeight, issueAmount, "第" + chineseNumeral(i) + "大遗漏号码", distance,
                    buildOmitStrings(issueAmount, i, gapStart, gapWidth, rowStart + 2, rowStart + 2 + rowFinish - 1)
            );
            TrendChartBuilder.getInstance().addItem(charter);
            addTrendLine(issueAmount, width, height, distance, latestRows(buildHotCold(issueAmount, i, data, rowStart + 2, gapStart, gapWidth, rowStart + 2, rowStart + 2 + rowFinish - 1), issueAmount), "第" + chineseNumeral(i) + "大遗漏", hotColdLabels(), fake, i, 1);
        }
    }

    /**
     * 蓝中上红：本期蓝号是否出现在上期红号中
     *
     * @param lotteryType 彩种类型
     * @param issueAmount     期号长度
     * @param width       宽度
     * @param height      高度
     * @param distance    间距
     * @param lineHeight     高度
     */
    private void buildRedBlueMid(LotteryType lotteryType, int issueAmount, int width, int height, int distance, int lineHeight) {
        ChartItem chartItem = TrendHelper.getConfig(lotteryType);
        int rowStart = chartItem.columnStart;
        int rowFinish = chartItem.rowStart;
        int[][] fake = new int[issueAmount][2];
        // 蓝球号码列
        for (int i = 0; i < rowFinish; i++) {
            // One zero-padded column per second-zone ball, followed by a single hot/cold line for
            // the whole issue.
            String[] ss = latestStrings(buildTwoDigitColumn(rowStart + 2 + i), issueAmount);
            String title = rowFinish > 1 ? "蓝" + (i + 1) + "号" : "蓝号";
            LabelTrendChart bs = new LabelTrendChart(width * 2, lineHeight, issueAmount, title,
                    distance, ss);
            TrendChartBuilder.getInstance().addItem(bs);
        }
        // An issue is hot when one of its second-zone numbers appeared among the main-zone values
        // of the issue before. See buildMissCounts.
        addTrendLine(issueAmount, width, height, distance, latestRows(buildMissCounts(issueAmount, data, 2, rowStart, rowFinish), issueAmount), "蓝中上红", hotColdLabels(), fake, 0, 1);
    }

    /**
     * 处理号码走势
     * @param lotteryType
     * @param issueAmount
     * @param cellWidth
     * @param height
     * @param spacing
     * @param areaHeight
     */
    private void buildNumberTrend(LotteryType lotteryType, int issueAmount, int cellWidth, int height, int spacing, int areaHeight) {
        ChartItem chartItem = TrendHelper.getConfig(lotteryType);
        int hostCount = chartItem.columnStart;
        int blueCount = chartItem.rowStart;
        // lineWidth and lineStart are the big/small bases for the two zones.
        int hostGap = chartItem.lineWidth;
        int blueGap = chartItem.lineStart;

        int[][] fake = new int[issueAmount][2];
        boolean isGuangdongHaoCai = lotteryType == LotteryType.GUANGDONGHAOCAI1;
        // Per-column bases for Guangdong's number, zodiac, season and direction columns. Number 18
        // is small and 19 big against 36; zodiac index 6 is small and 7 big against 12.
        int[] bigSmallBases = {36, 12, 4, 4};// 广东好彩1各列的大小基数

        //主区开奖号码奇偶、质合、大小走势
        for (int i = 0; i < hostCount; i++) {
            addTrendLine(issueAmount, cellWidth, height, spacing, latestRows(buildParityMarks(data, 2 + i), issueAmount), "红" + (i + 1) + "奇偶", oddEvenLabels(), fake, i, 0);
            addTrendLine(issueAmount, cellWidth, height, spacing, latestRows(buildCompositeMarks(data, 2 + i), issueAmount), "红" + (i + 1) + "质合", primeLabels(), fake, i, 0);
            if(isGuangdongHaoCai) {//广东好彩1大小
                // hostGap is overwritten on each Guangdong pass, so position i uses base
                // bigSmallBases[i].
                hostGap = bigSmallBases[i];
            }
            addTrendLine(issueAmount, cellWidth, height, spacing, latestRows(bigSmallMarks(data, 2 + i, hostGap), issueAmount), "红" + (i + 1) + "大小", sizeLabels(), fake, i, 0);
        }

        //蓝球开奖号码奇偶、质合、大小走势
        blueCount = isGuangdongHaoCai ? 0 : blueCount;//广东好彩1蓝球部分不显示
        // blueCount was set to 0 for Guangdong just above, so this loop adds no second-zone lines
        // in that case.
        for (int i = 0; i < blueCount; i++) {
            int blueIntervalStart = 2 + hostCount;
            addTrendLine(issueAmount, cellWidth, height, spacing, latestRows(buildParityMarks(data, blueIntervalStart + i), issueAmount), "蓝" + (i + 1) + "奇偶", oddEvenLabels(), fake, i, 1);
            addTrendLine(issueAmount, cellWidth, height, spacing, latestRows(buildCompositeMarks(data, blueIntervalStart + i), issueAmount), "蓝" + (i + 1) + "质合", primeLabels(), fake, i, 1);
            addTrendLine(issueAmount, cellWidth, height, spacing, latestRows(bigSmallMarks(data, blueIntervalStart + i, blueGap), issueAmount), "蓝" + (i + 1) + "大小", sizeLabels(), fake, i, 1);
        }
    }

    /**
     * 奇偶+质合走势
     *
     * @param lotteryType 彩种类型
     * @param issueAmount     期号长度
     * @param paired      true为奇偶，false为质合
     * @param width       宽度
     * @param height      高度
     * @param distance    间距
     * @param lineHeight     高度
     */
    private void buildOddEvenTrend(LotteryType lotteryType, int issueAmount, boolean paired, int width, int height, int distance, int lineHeight) {
        ChartItem chartItem = TrendHelper.getConfig(lotteryType);
        int hostCount = chartItem.columnStart;
        int blueCount = chartItem.rowStart;

        int[][] fake = new int[issueAmount][2];
        // paired decides both the label list and which mark builder is used for every line in this
        // view.
        ArrayList labels = paired == true ? oddEvenLabels() : primeLabels();
        String tag = paired == true ? "奇偶" : "质合";
        // The last main-zone column; for example, 6 balls give column 7.
        int hostFinish = hostCount + 2 - 1;
        // 红球各位走势
        for (int i = 0; i < hostCount; i++) {
            String title = "红" + (i + 1) + "位";
            // Each main-zone position reads its own column over the whole table before latestRows
            // trims it.
            String[][] rowPairs = paired == true ? latestRows(buildParityMarks(data, 2 + i), issueAmount) : latestRows(buildCompositeMarks(data, 2 + i), issueAmount);
            addTrendLine(issueAmount, width, height, distance, rowPairs, title, labels, fake, i, 0);
        }

        // 广东好彩1不显示以下走势
        if (lotteryType != LotteryType.GUANGDONGHAOCAI1) {
            // 红球横向比
            String[] ss = paired == true ? latestStrings(oddEvenCounts(2, hostFinish), issueAmount) : latestStrings(hotColdCounts(2, hostFinish), issueAmount);
            // Ratio text such as "4 : 2". oddEvenCounts gives odd to even counts; hotColdCounts
            // gives prime to other counts.
            LabelTrendChart horizontalChart = new LabelTrendChart((int) (width * 2.5f), lineHeight,
                    issueAmount, "红球" + tag + "比", distance, ss);
            TrendChartBuilder.getInstance().addItem(horizontalChart);

            // 蓝球部分
            for (int i = 0; i < blueCount; i++) {
                String title = "蓝" + (i + 1) + "位";
                String[][] rowPairs = paired == true ? latestRows(buildParityMarks(data, 2 + hostCount + i), issueAmount) : latestRows(buildCompositeMarks(data, 2 + hostCount + i), issueAmount);
                addTrendLine(issueAmount, width, height, distance, rowPairs, title, labels, fake, i, 1);
            }
            // 红球和值走势
            String[] sums = latestStrings(sumColumns(2, hostFinish), issueAmount);
            LabelTrendChart sumChart = new LabelTrendChart((int) (width * 2.5f), lineHeight, issueAmount, "红球和值", distance,
                    sums);
            TrendChartBuilder.getInstance().addItem(sumChart);
            // The sum, mean, span and tail-sum lines all use theme area 2 and region 0.
            addTrendLine(issueAmount, width, height, distance,
                    paired == true ? parityMarks(sums) : compositeMarksOfStrings(sums),
                    "红和" + tag, labels, fake, 0, 2);

            // 红球均值走势
            String[] means = latestStrings(averageColumns(2, hostFinish), issueAmount);
            LabelTrendChart meanChart = new LabelTrendChart((int) (width * 2.5f), lineHeight, issueAmount,
                    "红球均值", distance, means);
            TrendChartBuilder.getInstance().addItem(meanChart);
            addTrendLine(issueAmount, width, height, distance,
                    paired == true ? parityMarks(means) : compositeMarksOfStrings(means),
                    "红均" + tag, labels, fake, 0, 2);

            // 红球跨度走势
            String[] spans = latestStrings(rangeSpans(2, hostFinish), issueAmount);
            LabelTrendChart spanChart = new LabelTrendChart((int) (width * 2.5f), lineHeight, issueAmount,
                    "红球跨度", distance, spans);
            TrendChartBuilder.getInstance().addItem(spanChart);
            addTrendLine(issueAmount, width, height, distance,
                    paired == true ? parityMarks(spans) : compositeMarksOfStrings(spans),
                    "跨度" + tag, labels, fake, 0, 2);

            // 红球尾和走势
            String[] tailSums = latestStrings(sumColumnsDigits(2, hostFinish), issueAmount);
            LabelTrendChart tailSumChart = new LabelTrendChart((int) (width * 2.5f), lineHeight, issueAmount,
                    "红球尾和", distance, tailSums);
            TrendChartBuilder.getInstance().addItem(tailSumChart);
            addTrendLine(issueAmount, width, height, distance,
                    paired == true ? parityMarks(tailSums) : compositeMarksOfStrings(tailSums),
                    "尾和" + tag, labels, fake, 0, 2);
        }
    }

    /**
     * 添加走势段落
     *
     * @param issueAmount     期号长度
     * @param width       宽度
     * @param height      高度
     * @param distance    间距
     * @param data        源数据
     * @param title       标题
     * @param labels      数字集合
     * @param sums        累计集合
     * @param region      区段索引
     * @param chartAreaAmount   区段类别
     */
    private LineTrendChart addTrendLine(int issueAmount, int width, int height, int distance, String[][] data, String title, ArrayList labels, int[][] sums, int region, int chartAreaAmount) {
        // Fixes the column count at 2 for binary marks such as odd/even, prime/composite,
        // big/small and hot/cold.
        return addTrendLineSized(issueAmount, width, height, distance, data, title, 2, labels,
                sums, region, chartAreaAmount);// 默认占2列
    }

    /**
     * 添加走势段落
     *
     * @param issueAmount     期号长度
     * @param width       宽度
     * @param height      高度
     * @param distance    间距
     * @param data        源数据
     * @param title       标题
     * @param size        列数
     * @param labels      数字集合
     * @param sums        累计集合
     * @param region      区段索引
     * @param chartAreaAmount   区段类别
     */
    private LineTrendChart addTrendLineSized(int issueAmount, int width, int height, int distance, String[][] data, String title, int size, ArrayList labels, int[][] sums, int region, int chartAreaAmount) {
        LineTrendChart trend = addTrendChart(issueAmount, size,
                width, height, distance, title, labels, data, sums);
        // The theme is chosen by zone (0 main, 1 second, 2 derived sums in buildOddEvenTrend) and
        // by the region index within it.
        trend.applyTheme(chartAreaAmount, region);
        trend.setShowSums(false);
        return trend;
    }

    /**
     * 生成号码分布走势
     *
     * @param lotteryType 彩种类型
     * @param issueAmount     期号长度
     * @param width       宽度
     * @param height      高度
     * @param distance    间距
     * @return TrendChart
     */
    private TrendChart buildTrendByType(LotteryType lotteryType, int issueAmount, int width, int height, int distance) {
        TrendChart area = null;
        ChartItem chartItem = TrendHelper.getConfig(lotteryType);
        // In this method, lineWidth is the last main-zone number and span is the first.
        int rowStart = chartItem.columnStart;// 主区号码数量
        int rowFinish = chartItem.lineWidth;// 结束号码

        int middleWidth = chartItem.span;// 起始号码

        // UNKNOW adds nothing and returns null.
        if (lotteryType == LotteryType.UNKNOW) {
            area = null;
        } else if (lotteryType == LotteryType.SHUANGSEQIU
                || lotteryType == LotteryType.QILECAI
                || lotteryType == LotteryType.DALETOU// 大乐透
                || lotteryType == LotteryType.FUCAI15XUAN5// 福彩15选5
                || lotteryType == LotteryType.BEIJINGTICAI33XUAN7// 北京33选7
                || lotteryType == LotteryType.ZHEJIANG20XUAN5// 浙江20选5
                || lotteryType == LotteryType.FUJIAN36XUAN7// 福建36选7
                || lotteryType == LotteryType.FUJIAN22XUAN5// 福建22选5
                || lotteryType == LotteryType.FUJIAN31XUAN7// 福建31选7
                || lotteryType == LotteryType.GUANGDONG36XUAN7// 广东36选7
                || lotteryType == LotteryType.GUNAGDONG26XUAN5// 广东26选5
                || lotteryType == LotteryType.SHENZHENFENGCAI// 深圳风彩
                || lotteryType == LotteryType.GUANGXISHUANGCAI// 广西双彩
                || lotteryType == LotteryType.HEILONGJIANG22XUAN5// 黑龙江22选5
                || lotteryType == LotteryType.HEILONGJIANG36XUAN7// 黑龙江36选7
                || lotteryType == LotteryType.LIAONING35XUAN7// 辽宁35选7
                || lotteryType == LotteryType.YANZHAOFENG20XUAN5// 燕赵风采20选5
                || lotteryType == LotteryType.ZHONGYUANFENG22XUAN5// 中原风采22选5
                || lotteryType == LotteryType.CHUTIANFENG22XUAN5
                || lotteryType == LotteryType.QILUFENG23XUAN5// 齐鲁风采23选5
                || lotteryType == LotteryType.XINJIANG25XUAN7// 新疆25选7
                || lotteryType == LotteryType.YUNNANTIANTIANLE// 云南天天乐
                || lotteryType == LotteryType.XINJIANG35XUAN7// 新疆35选7
                || lotteryType == LotteryType.XINJIANG18XUAN7// 新疆18选7
                || lotteryType == LotteryType.ANHUI25XUAN5// 安徽25选5
                || lotteryType == LotteryType.CHONGQING11XUAN5// 重庆11选5
                || lotteryType == LotteryType.CHONGQINGNONGCHANG
                || lotteryType == LotteryType.SHANGHAI11XUAN5// 上海11选5
                || lotteryType == LotteryType.JIANGXI11XUAN5// 江西11选5
                || lotteryType == LotteryType.CAI11YUNDUOJIN
                || lotteryType == LotteryType.SHANDONGQUNYINGHUI
                || lotteryType == LotteryType.KUAILE8 // 快乐8
                || lotteryType == LotteryType.GUANGDONGKUAILESHIFEN // 广东快乐十分
                || lotteryType == LotteryType.GUANGXIKUAILESHIFEN // 广西快乐十分
                || lotteryType == LotteryType.HUNANKUAILESHIFEN // 湖南快乐十分
                || lotteryType == LotteryType.HAINAN8XUAN3 // 海南8选3
                || lotteryType == LotteryType.GUANGDONG11XUAN5 // 广东11选5
           ) {
            // Lottery types in this group get a single hit grid across the whole number range,
            // without broken lines.
            area = buildSpanDistribution(issueAmount, rowStart, middleWidth, rowFinish, width, height, distance, false);
        } else if (lotteryType == LotteryType.FUCAI3D
                || lotteryType == LotteryType.FUCAI3DSHIJIHAO// 福彩3D+试机号
                || lotteryType == LotteryType.XIN3D
                || lotteryType == LotteryType.PAILIE3
                || lotteryType == LotteryType.QIXINGCAI// 七星彩
                || lotteryType == LotteryType.PAILIE5
                || lotteryType == LotteryType.DONGFANG6JIA1
                || lotteryType == LotteryType.SHANGHAITIANTIANCAIXUAN4// 上海
                || lotteryType == LotteryType.JIANGSUTICAI7WEISHU// 江苏
                || lotteryType == LotteryType.ZHEJIANGTICAI6JIA1// 浙江
                || lotteryType == LotteryType.HEILONGJIANG6JIA1// 黑龙江
                || lotteryType == LotteryType.HEILONGJIANGP62
                || lotteryType == LotteryType.YANZHAOFENGPAILIE7// 燕赵风采排列7
                || lotteryType == LotteryType.YANZHAOFENGPAILIE5// 燕赵风采排列5
                || lotteryType == LotteryType.HAINAN4JIA1// 海南4+1
                || lotteryType == LotteryType.CHONGQINGSHISHICAI
                || lotteryType == LotteryType.JIANGXISHISHILE
                || lotteryType == LotteryType.YONGTANDUOJIN
                || lotteryType == LotteryType.GUANGXIKUAI3 // 广西快三
                || lotteryType == LotteryType.JILINXINKUAI3 // 吉林新快三
                || lotteryType == LotteryType.JIANGSULAOKUAI3 // 江苏老快三
                || lotteryType == LotteryType.ANHUILEKUAI3 // 安徽乐快三
           ) {
            // Lottery types in this group are digit-per-position: each position gets its own block
            // of finish - start + 1 columns.
            area = buildBallDistribution(issueAmount, rowStart, middleWidth, rowFinish, width, height, distance);
        } else if (lotteryType == LotteryType.GUANGDONGHAOCAI1) { // 广东好彩1
            // 数字分布
            LineTrendChart trend = addTrendChart(issueAmount, 36, width, height, distance, "中奖分布-数字", rangeLabels(1, 36), buildValuePairs(issueAmount, 2, 1), buildOmitCounts(issueAmount, 1, 36, 2, 2));
            // trend and trend3 share one style set, and trend2 and trend4 share the other, so the
            // four charts alternate.
            trend.setStyle(-3856, -13377, -1, -1, -16996, -774142, 1358934740, ShapeStyle.CIRCLE_SOLID);

            // 生肖分布
            LineTrendChart trend2 = addTrendChart(issueAmount, 12, width, height, distance, "中奖分布-生肖", zodiacLabels(), buildValueLabels(issueAmount, 3, 0, zodiacLabels()), buildOmitCounts(issueAmount, 0, 11, 3, 3));
            trend2.setStyle(-3587, -13377, -1, -1, -16996, -65428, 1358941124, ShapeStyle.CIRCLE_SOLID);

            // 四季分布
            LineTrendChart trend3 = addTrendChart(issueAmount, 4, width, height, distance, "中奖分布-四季", seasonLabels(), buildValueLabels(issueAmount, 4, 0, seasonLabels()), buildOmitCounts(issueAmount, 0, 3, 4, 4));
            trend3.setStyle(-3856, -13377, -1, -1, -16996, -774142, 1358934740, ShapeStyle.CIRCLE_SOLID);

            // 方位分布
            LineTrendChart trend4 = addTrendChart(issueAmount, 4, width, height, distance, "中奖分布-方位", directionLabels(), buildValueLabels(issueAmount, 5, 0, directionLabels()), buildOmitCounts(issueAmount, 0, 3, 5, 5));
            trend4.setStyle(-3587, -13377, -1, -1, -16996, -65428, 1358941124, ShapeStyle.CIRCLE_SOLID);
        }
        // Only the two grouped branches set area. The Guangdong branch adds its four charts but
        // returns null.
        return area;
    }

    /**
     * 添加红球分布图表
     *
     * @param issueAmount     期号长度
     * @param width       列数
     * @param cellMinWidth    每格宽度
     * @param height      高度
     * @param spacing      间距
     * @param brokenLine   是否显示折线
     * @param labels      标签集
     * @param data        数据集
     * @param omits      遗漏集
     * @param missSums    高亮数据
     * @return DigitTrendChart
     */
    private DigitTrendChart addDistribution(int issueAmount, int width, int cellMinWidth, int height,
                                            int spacing, boolean brokenLine, ArrayList labels,
                                            String[][][] data, int[][] omits, int[][] missSums) {
        // Width = cell width × column count; height = header spacing plus one row height per
        // issue.
        DigitTrendChart chart = new DigitTrendChart(
                cellMinWidth * width, spacing + height * issueAmount, width,
                issueAmount, "红球分布", spacing,
                labels, data, omits);
        chart.setDarkStyle(ShapeStyle.CIRCLE_SOLID);
        chart.setBarColor(285147136);
        // Whether the broken line connecting hits is drawn is decided by the caller.
        chart.setShowLines(brokenLine);
        // The marks are worked out oldest first; in reverse order the rows run newest first.
        if (TrendSettings.getInstance().isNightMode() && missSums.length > 0) reverse2D(missSums);
        chart.setHighlightColors(missSums);

        TrendChartBuilder.getInstance().addItem(chart);
        return chart;
    }

    /**
     * 号码区间分布
     *
     * @param issueAmount     期号长度
     * @param hostCount    主区号码数量
     * @param startNum    起始号码
     * @param finishNum    结束号码
     * @param width       宽度
     * @param height      高度
     * @param spacing      间距
     * @param brokenLine   是否显示折线
     */
    private DigitTrendChart buildSpanDistribution(int issueAmount, int hostCount, int startNum, int finishNum, int width, int height, int spacing, boolean brokenLine) {
        int diff = finishNum - startNum + 1;
        // Hit cells place each value at value - startNum, and labels run from startNum to
        // finishNum. The highlight table comes from TrendHelper.buildPatternChart.
        return addDistribution(issueAmount, diff, width, height, spacing, brokenLine, rangeLabels(startNum, finishNum),
                buildHitGrid3(issueAmount, 2, hostCount + 2 - 1, startNum),
                buildOmitCounts(issueAmount, startNum, diff, 2, hostCount + 1),
                TrendHelper.buildPatternChart(issueAmount, data, 2, hostCount, startNum, finishNum));
    }

    /**
     * 按位号码分布
     *
     * @param issueAmount     期号长度
     * @param hostCount       主区号码数量
     * @param startNum      起始号码
     * @param finishNum      结束号码
     * @param width       宽度
     * @param height      高度
     * @param spacing      间距
     * @return TrendChart
     */
    private TrendChart buildBallDistribution(int issueAmount, int hostCount, int startNum, int finishNum, int width, int height, int spacing) {
        // Column count = numbers per position × positions; for example, digits 0 to 9 over 3
        // positions give 30 columns. buildRepeatLabels, buildGroupedHitGrid and
        // buildOmitCountsGrouped all use this same block layout.
        return addDistribution(issueAmount, (finishNum - startNum + 1) * hostCount, width, height, spacing,
                TrendSettings.getInstance().isShowBrokenLine(), buildRepeatLabels(hostCount, startNum, finishNum),
                buildGroupedHitGrid(issueAmount, hostCount, startNum, finishNum, 2, 2 + hostCount - 1),
                buildOmitCountsGrouped(issueAmount, hostCount, startNum, finishNum),
                TrendHelper.buildDifferenceChart(issueAmount, data, 2, hostCount, startNum, finishNum));
    }

    /**
     * 通用趋势图处理
     * @param issueAmount
     * @param hostAmount
     * @param startNum
     * @param finishNum
     * @param width
     * @param height
     * @param spacing
     * @param title
     * @return
     */
    private LineTrendChart buildTrendLineByRange(int issueAmount, int hostAmount, int startNum, int finishNum, int width, int height, int spacing, String title) {
        int diff = finishNum - startNum + 1;
        // Here hostAmount is a single data column index, not a count. Values are shifted by
        // startNum, so startNum lands in column 0.
        return addTrendChart(issueAmount, diff, width, height, spacing, title, rangeLabels(startNum, finishNum), buildValuePairs(issueAmount, hostAmount, startNum), buildOmitCounts(issueAmount, startNum, diff, hostAmount, hostAmount));
    }

    /**
     * 添加图表
     *
     * @param issueAmount     期号长度
     * @param hostAmount    列数
     * @param width       宽度
     * @param height      高度
     * @param spacing      间距
     * @param title       标题
     * @param labels      标签集
     * @param data        数据集
     * @param omits      遗漏集
     * @return LineTrendChart
     */
    private LineTrendChart addTrendChart(int issueAmount, int hostAmount, int width, int height, int spacing, String title, ArrayList labels, String[][] data, int[][] omits) {
        // Every chart built through this method gets the light circle style and is appended to the
        // shared list before the caller adjusts it.
        LineTrendChart chart = new LineTrendChart(
                width * hostAmount, spacing + height * issueAmount,
                hostAmount, issueAmount, title, spacing,
                labels, data, omits);
        chart.setLightStyle(ShapeStyle.CIRCLE_SOLID);
        TrendChartBuilder.getInstance().addItem(chart);
        return chart;
    }

    /**
     * 创建分布走势
     *
     * @param lotteryType 彩种类型
     * @param issueAmount     期号长度
     * @param width       宽度
     * @param height      高度
     * @param distance    间距
     */
    private TrendChart buildDistributionChart(LotteryType lotteryType, int issueAmount, int width, int height, int distance) {
        ChartItem chartItem = TrendHelper.getConfig(lotteryType);
        int rowStart = chartItem.columnStart;
        int rowFinish = chartItem.rowStart;
        int gapStart = chartItem.spanStart;
        int groupCount = chartItem.lineStart;
        // The first second-zone column comes right after the main-zone columns.
        int columnStart = rowStart + 2;

        if (lotteryType == LotteryType.UNKNOW) {
            return null;
        } else if (lotteryType == LotteryType.SHUANGSEQIU
                || lotteryType == LotteryType.QILECAI
                || lotteryType == LotteryType.ZHEJIANGTICAI6JIA1
                || lotteryType == LotteryType.FUJIAN36XUAN7// 福建36选7
                || lotteryType == LotteryType.FUJIAN31XUAN7// 福建31选7
                || lotteryType == LotteryType.GUANGDONG36XUAN7// 广东36选7
                || lotteryType == LotteryType.SHENZHENFENGCAI// 深圳风彩
                || lotteryType == LotteryType.GUANGXISHUANGCAI// 广西双彩
                || lotteryType == LotteryType.HEILONGJIANG6JIA1
                || lotteryType == LotteryType.HEILONGJIANG36XUAN7// 黑龙江36选7
                || lotteryType == LotteryType.LIAONING35XUAN7// 辽宁35选7
                || lotteryType == LotteryType.XINJIANG25XUAN7// 新疆25选7
                || lotteryType == LotteryType.XINJIANG35XUAN7// 新疆35选7
                || lotteryType == LotteryType.HAINAN4JIA1// 海南4+1
                || lotteryType == LotteryType.HEILONGJIANGP62
        ) {
            // For this group the second-zone distribution is a line chart over column columnStart
            // only, numbers spanStart to lineStart.
            return buildTrendLineByRange(issueAmount, columnStart, gapStart, groupCount, width, height, distance, "蓝球分布"); // 蓝球分布
        } else if (lotteryType == LotteryType.DALETOU) { // 大乐透特号分布
            // DALETOU has more than one second-zone ball, so its grid covers all rowStart
            // second-zone columns at once.
            String[][][] data = buildHitGrid3(issueAmount, columnStart, columnStart + rowFinish - 1, gapStart);
            int[][] omits = buildOmitCounts(issueAmount, gapStart, groupCount, columnStart, columnStart + rowFinish - 1);
            DigitTrendChart shapChart = new DigitTrendChart(width * groupCount, distance + height * issueAmount, groupCount, issueAmount, "特号分布", distance, rangeLabels(gapStart, groupCount), data, omits);
            shapChart.setLightStyle(ShapeStyle.CIRCLE_SOLID);
            shapChart.setBarColor(54015);
            TrendChartBuilder.getInstance().addItem(shapChart);
            return shapChart;
        } else if (lotteryType == LotteryType.DONGFANG6JIA1) {// 东方6+1生肖分布
            // Dongfang's column holds the zodiac index written by parseDrawHistory, which gives 12
            // columns for indexes 0 to 11.
            return addTrendChart(issueAmount, 12, width, height, distance, "特号分布", zodiacLabels(), buildValueLabels(issueAmount, columnStart, 0, zodiacLabels()), buildOmitCounts(issueAmount, 0, 11, columnStart, columnStart));
        }
        // Any other lottery type adds no second-zone chart.
        return null;
    }

    /**
     * 构造命中数据集(每期指定列范围内的号码)
     *
     * @param issueAmount 期号长度
     * @param startColumn 起始列
     * @param finishColumn 结束列
     * @param offset      号码偏移量
     * @return
     */
    public String[][][] buildHitGrid3(int issueAmount, int startColumn, int finishColumn, int offset) {
        // Returns null when there is no table. When the table is present but has fewer rows than
        // issueAmount, the array is returned with null entries.
        String[][][] result;
        if (data == null) {
            result = null;
        } else {
            result = new String[issueAmount][finishColumn - startColumn + 1][2];
            if (hasData() && data.length >= issueAmount) {
                boolean reverse = TrendSettings.getInstance().isNightMode();
                for (int i = 0; i < issueAmount; i++) {
                    int n = 0;
                    for (int col = startColumn; col <= finishColumn; col++) {
                        // Same row choice as buildValuePairs. Each cell holds {value - offset,
                        // value}, one cell per column from startColumn to finishColumn.
                        int m = reverse ? data.length - 1 - i : data.length - issueAmount + i;
                        result[i][n][0] = String.valueOf(data[m][col] - offset);
                        result[i][n][1] = String.valueOf(data[m][col]);
                        n++;
                    }
                }
            }
        }
        return result;
    }

    /**
     * 构造按位分组的命中数据集(每位占一组号码区间)
     *
     * @param issueAmount 期号长度
     * @param hostCount   主区号码数量
     * @param startNum    起始号码
     * @param finishNum   结束号码
     * @param startColumn 起始列
     * @param finishColumn 结束列
     * @return
     */
    public String[][][] buildGroupedHitGrid(int issueAmount, int hostCount, int startNum, int finishNum, int startColumn, int finishColumn) {
        // Like buildHitGrid3, but each position n is shifted into its own block of range columns
        // so that all positions share one row.
        String[][][] result;
        if (data == null) {
            result = null;
        } else {
            int columnCount = finishColumn - startColumn + 1;
            int range = finishNum - startNum + 1;
            result = new String[issueAmount][columnCount][2];
            if (hasData() && data.length >= issueAmount) {
                boolean reverse = TrendSettings.getInstance().isNightMode();
                for (int i = 0; i < issueAmount; i++) {
                    int m = reverse ? data.length - 1 - i : data.length - issueAmount + i;
                    for (int n = 0; n < columnCount; n++) {
                        int col = n + startColumn;
                        // Block index = value + n × range - startNum. With digits 0 to 9, position
                        // 2 drawing a 7 lands in column 27, matching buildOmitCountsGrouped and
                        // buildRepeatLabels.
                        result[i][n][0] = String.valueOf(data[m][col] + n * range - startNum);
                        result[i][n][1] = String.valueOf(data[m][col]);
                    }
                }
            }
        }
        return result;
    }

    /**
     * 构造“冷热”掩码表：第rank大遗漏号码在下一期是否开出
     * <p/>
     * 1.热,0.冷,最后一行为未开奖
     *
     * @param issueAmount 期号长度
     * @param rank        名次
     * @param data        数据
     * @param column      列起始位置
     * @param gapStart      起始号码
     * @param gapWidth      结束号码
     * @param startNum      号码起始列
     * @param finishNum      号码结束列
     * @return
     */
    public String[][] buildHotCold(int issueAmount, int rank, int[][] data, int column, int gapStart, int gapWidth, int startNum, int finishNum) {
        // buildOmitCounts flips its rows under isNightMode; the flip below cancels it. The
        // omission rows line up with data rows when data.length equals getMaxIssueAmount.
        int[][] omits = buildOmitCounts(issueAmount, gapStart, gapWidth, startNum, finishNum);
        // The rows below run oldest first, as data does; latestRows turns the result round.
        if (TrendSettings.getInstance().isNightMode()) reverse2D(omits);
        // The table row of the first shown issue.
        int columnStart = data.length - issueAmount;
        String[][] result = new String[issueAmount][2];
        // The first issue has no earlier omission row, and the last row is left undecided, so both
        // are fixed.
        result[0][0] = "0";
        result[0][1] = "冷";

        for (int i = 1; i < issueAmount - 1; i++) {
            // 按遗漏值排序后的号码位置
            int[] x = sortedIndices(omits[i - 1]);
            int omit = x[rank] + gapStart;
            // Checks the shown issue i in columns column to column + (finishNum - startNum), which
            // spans the same number of columns as the omission source.
            result[i][0] = containValue(columnStart + i, omit, column, column + finishNum - startNum) ? "1" : "0";
            result[i][1] = containValue(columnStart + i, omit, column, column + finishNum - startNum) ? "热" : "冷";
        }
        result[issueAmount - 1][0] = "0";
        result[issueAmount - 1][1] = " ? ";

        return result;
    }

    /**
     * 构造“冷热”掩码表：前rankCount个大遗漏号码在下一期是否有开出
     * <p/>
     * 1.热,0.冷,最后一行为未开奖
     *
     * @param issueAmount 期号长度
     * @param rankCount   前几
     * @param data        数据
     * @param column      列起始位置
     * @param gapStart     起始号码
     * @param gapWidth     结束号码
     * @param startNum     号码起始列
     * @param finishNum     号码结束列
     * @return
     */
    public String[][] buildHotColdOverlap(int issueAmount, int rankCount, int[][] data, int column, int gapStart, int gapWidth, int startNum, int finishNum) {
        // Same alignment and fixed first and last rows as buildHotCold.
        int[][] omits = buildOmitCounts(issueAmount, gapStart, gapWidth, startNum, finishNum);
        // The rows below run oldest first, as data does; latestRows turns the result round.
        if (TrendSettings.getInstance().isNightMode()) reverse2D(omits);
        int columnStart = data.length - issueAmount;
        String[][] result = new String[issueAmount][2];
        result[0][0] = "0";
        result[0][1] = "冷";

        for (int i = 1; i < issueAmount - 1; i++) {
            boolean hot = false;
            // 按遗漏值排序后的号码位置
            int[] x = sortedIndices(omits[i - 1]);
            // The issue is hot as soon as any of the top rankCount overdue numbers from the
            // previous issue appears in it.
            for (int n = 0; n < rankCount; n++) {
                if(containValue(columnStart + i, x[n] + gapStart, column, column + finishNum - startNum)) {
                    hot = true;
                    break;
                }
            }

            result[i][0] = hot ? "1" : "0";
            result[i][1] = hot ? "热" : "冷";
        }
        result[issueAmount - 1][0] = "0";
        result[issueAmount - 1][1] = " ? ";

        return result;
    }

    /**
     * 构造第rank大遗漏的号码列
     *
     * @param issueAmount 期号长度
     * @param rank        名次
     * @param startNum    起始号码
     * @param finishNum   结束号码
     * @param startColumn 号码起始列
     * @param finishColumn 号码结束列
     * @return
     */
    public String[] buildOmitStrings(int issueAmount, int rank, int startNum, int finishNum, int startColumn, int finishColumn) {
        // Omission rows are already limited to issueAmount and ordered by isNightMode, so the
        // result needs no further trimming.
        int[][] omits = buildOmitCounts(issueAmount, startNum, finishNum, startColumn, finishColumn);

        String[] result = new String[issueAmount];

        for (int i = 0; i < issueAmount; i++) {
            int[] x = sortedIndices(omits[i]);
            // Column index plus one, which equals the number itself when startNum is 1.
            result[i] = "" + (x[rank] + 1);
        }

        return result;
    }

    /**
     * 构造“冷热”掩码表：本期蓝号是否出现在上期红号中
     * <p/>
     * 1.热,0.冷,最后一行为未开奖
     *
     * @param issueAmount 期号长度
     * @param data        数据
     * @param startColumn 红号起始列
     * @param rowCount    红号数量
     * @param columnNo    蓝号数量
     * @return
     */
    public String[][] buildMissCounts(int issueAmount, int[][] data, int startColumn, int rowCount, int columnNo) {
        // Red columns start at startColumn and second-zone columns begin right after them;
        // columnNo is how many second-zone values sliceRow takes from the row.
        int columnStart = data.length - issueAmount;
        String[][] result = new String[issueAmount][2];
        result[0][0] = "0";
        result[0][1] = "冷";

        int finishColumn = startColumn + rowCount - 1;
        for (int i = 1; i < issueAmount - 1; i++) {
            boolean hot = false;// 默认是冷号
            int[] nums = TrendHelper.sliceRow(data, columnStart + i, startColumn + rowCount, columnNo);// 本期蓝号
            for (int n = 0; n < nums.length; n++) {
                // Compares against the issue before (row columnStart + i - 1). One match is enough
                // to mark the issue hot; the loop keeps scanning but the result cannot change.
                if (containValue(columnStart + i - 1, nums[n], startColumn, finishColumn)) {
                    hot = true;
                }
            }

            result[i][0] = hot ? "1" : "0";
            result[i][1] = hot ? "热" : "冷";
        }
        result[issueAmount - 1][0] = "0";
        result[issueAmount - 1][1] = " ? ";

        return result;
    }

    /**
     * 按数值由大到小排序后返回对应的原序号
     *
     * @param array 数组
     * @return sort result
     */
    private int[] sortedIndices(int[] array) {
        // Pairs each value with its original index so that the indexes can be read back after
        // sorting.
        int[][] sort = new int[array.length][2];
        for (int i = 0; i < array.length; i++) {
            sort[i][0] = i;
            sort[i][1] = array[i];
        }
        // Each pass swaps into slot i - 1 every later entry at least as large, leaving the largest
        // remaining value there; ties end up with the later index first. The passes cover slots 0
        // to length - 3. For [3, 9, 5, 9], the first two slots end as indexes 3 and 1.
        for (int i = 1; i < sort.length - 1; i++) {
            for (int j = i; j < sort.length; j++) {
                if (sort[j][1] < sort[i - 1][1])
                    continue;
                int index = sort[i - 1][0];
                int number = sort[i - 1][1];
                sort[i - 1][0] = sort[j][0];
                sort[i - 1][1] = sort[j][1];
                sort[j][0] = index;
                sort[j][1] = number;
            }
        }
        int[] result = new int[sort.length];
        for (int i = 0; i < sort.length; i++) {
            result[i] = sort[i][0];
        }
        return result;
    }

    /**
     * 构建遗漏数据
     *
     * @param issueAmount     期号长度
     * @param startNum      起始号码
     * @param finishNum      结束号码
     * @param startColumn       号码起始列
     * @param finishColumn      号码结束列
     * @return
     */
    public int[][] buildOmitCounts(int issueAmount, int startNum, int finishNum, int startColumn, int finishColumn) {
        // The table is issueAmount rows by one column per number from startNum to finishNum. It is
        // null for a non-positive issueAmount, a negative number or a reversed range.
        int realWidth = finishNum - startNum + 1;
        int[][] result;
        if (issueAmount > 0 && startNum >= 0 && finishNum >= 0 && finishNum >= startNum) {
            result = new int[issueAmount][realWidth];
            int realLength = TrendSettings.getInstance().getMaxIssueAmount();
            // getMaxIssueAmount is taken as the table's row count. Asking for more issues than
            // that returns null.
            if (issueAmount > realLength) {
                result = null;
            } else {
                // The first shown issue's row. Its omission is found by scanning back from it;
                // later rows are derived from the row above.
                int firstRow = realLength - issueAmount;
                // 首行：向前统计每个号码的遗漏期数
                for (int num = startNum, col = 0; num <= finishNum; num++, col++) {
                    int omitValue = 0;
                    // Counts consecutive rows without the number, starting at firstRow itself. A
                    // number drawn in firstRow gets 0, and one never drawn gets firstRow + 1.
                    for (int row = firstRow; row >= 0 && !containValue(row, num, startColumn, finishColumn); row--) {
                        omitValue++;
                    }
                    result[0][col] = omitValue;
                }
                // 其余行：开出则归零，否则在上一行基础上加一
                for (int row = firstRow + 1, m = 1; row < realLength; row++, m++) {
                    for (int num = startNum, col = 0; num <= finishNum; num++, col++) {
                        // Rolling update: 0 when drawn, otherwise the previous value plus one.
                        // With firstRow 97 and number 5 last drawn in row 95, rows 97, 98 and 99
                        // read 2, then 0 if 5 is drawn in 98, then 1.
                        if (containValue(row, num, startColumn, finishColumn)) {
                            result[m][col] = 0;
                        } else {
                            result[m][col] = result[m - 1][col] + 1;
                        }
                    }
                }
                // Flips rows so the newest issue comes first under isNightMode, the same order
                // used by latestRows.
                if (TrendSettings.getInstance().isNightMode()) {
                    reverse2D(result);
                }
            }
        } else {
            result = null;
        }
        return result;
    }

    /**
     * 构建按位分组的遗漏数据
     *
     * @param issueAmount 期号长度
     * @param groupCount  位数
     * @param startNum    起始号码
     * @param finishNum   结束号码
     * @return
     */
    public int[][] buildOmitCountsGrouped(int issueAmount, int groupCount, int startNum, int finishNum) {
        // Same method as buildOmitCounts, with positions side by side. Position g reads only
        // column g + 2, and number n maps to index width × g + (n - startNum).
        int width = finishNum - startNum + 1;
        int[][] result;
        if (issueAmount > 0 && startNum >= 0 && finishNum >= 0 && groupCount > 0) {
            result = new int[issueAmount][groupCount * width];
            int realLength = TrendSettings.getInstance().getMaxIssueAmount();
            if (issueAmount > realLength) {
                result = null;
            } else {
                int firstRow = realLength - issueAmount;
                // 首行：向前统计每位每个号码的遗漏期数
                for (int group = 0; group < groupCount; group++) {
                    for (int num = startNum, step = 0; num <= finishNum; num++, step++) {
                        int column = group + 2;
                        int omitValue = 0;
                        // The backward scan checks only the position's own column, so a digit
                        // drawn at another position does not reset it.
                        for (int row = firstRow; row >= 0 && !containValue(row, num, column, column); row--) {
                            omitValue++;
                        }
                        result[0][width * group + step] = omitValue;
                    }
                }
                // 其余行：开出则归零，否则在上一行基础上加一
                for (int row = firstRow + 1, m = 1; row < realLength; row++, m++) {
                    for (int group = 0; group < groupCount; group++) {
                        int column = group + 2;
                        int step = 0;
                        for (int num = startNum; num <= finishNum; num++) {
                            int index = width * group + step;
                            if (containValue(row, num, column, column)) {
                                result[m][index] = 0;
                            } else {
                                result[m][index] = result[m - 1][index] + 1;
                            }
                            step++;
                        }
                    }
                }
                if (TrendSettings.getInstance().isNightMode()) {
                    reverse2D(result);
                }
            }
        } else {
            result = null;
        }
        return result;
    }

    /**
     * 颠倒二维数据集
     *
     * @param data 数据集
     */
    public void reverse2D(int[][] data) {
        // Swaps row m with row rows - 1 - m for the first half, in place. With 5 rows, 0↔4 and 1↔3
        // are swapped and row 2 stays put.
        if (null == data) {
            return;
        }

        int rows = data.length;
        int halfRows = rows / 2;
        int columns = data[0].length;

        for (int m = 0; m < halfRows; m++) {
            for (int n = 0; n < columns; n++) {
                int temp = data[m][n];
                data[m][n] = data[rows - 1 - m][n];
                data[rows - 1 - m][n] = temp;
            }
        }
    }

    /**
     * 颠倒行
     *
     * @param data 数据集
     */
    public void reverseRows(String[][] data) {
        // Same in-place row swap as reverse2D, applied to string tables.
        if (null == data) {
            return;
        }

        int rows = data.length;
        int halfRows = rows / 2;
        int columns = data[0].length;

        for (int m = 0; m < halfRows; m++) {
            for (int n = 0; n < columns; n++) {
                String temp = data[m][n];
                data[m][n] = data[rows - 1 - m][n];
                data[rows - 1 - m][n] = temp;
            }
        }
    }

    /**
     * 颠倒数组
     *
     * @param data 数据集
     */
    public void reverseArray(String[] data) {
        if (null == data) {
            return;
        }

        int rows = data.length;
        int halfRows = rows / 2;

        for (int m = 0; m < halfRows; m++) {
            String temp = data[m];
            data[m] = data[rows - 1 - m];
            data[rows - 1 - m] = temp;
        }
    }

    /**
     * 指定行的列范围内是否包含该值
     *
     * @param index 行索引
     * @param value 值
     * @param start 起始列
     * @param finish     结束列
     * @return
     */
    public boolean containValue(int index, int value, int start, int finish) {
        if (data == null) {
            return false;
        }
        // A negative row or start column, or an end column past the last column, gives false
        // instead of throwing.
        if (index < 0 || start < 0 || finish >= data[0].length) {
            return false;
        }

        // Inclusive scan of columns start to finish of that row.
        while (start <= finish) {
            if (data[index][start] == value) {
                return true;
            }
            start++;
        }
        return false;
    }

    /**
     * 重复的数字列表
     *
     * @param repeatAmount 重复数量
     * @param startNum       起始号码
     * @param finishNum      结束号码
     * @return
     */
    public ArrayList buildRepeatLabels(int repeatAmount, int startNum, int finishNum) {
        // Repeats the start to finish labels once per position. For example, 3 positions of 0 to 9
        // give 30 labels.
        ArrayList repeatLabels = new ArrayList();
        for (int i = 0; i < repeatAmount; i++) {
            for (int j = startNum; j <= finishNum; j++) {
                repeatLabels.add(j + "");
            }
        }
        return repeatLabels;
    }

    /**
     * 数字列表
     *
     * @param rangeCount
     */
    public ArrayList buildDigitLabels(int rangeCount) {
        ArrayList labels = new ArrayList();
        for (int i = 0; i < rangeCount; i++) {
            for (int j = 0; j < 10; j++) {
                String ss = j + "";
                labels.add(ss);
            }
        }
        return labels;
    }

    /**
     * 奇偶标志数组
     * @param sums
     * @return
     */
    public String[][] parityMarks(String[] sums) {
        // Each entry of sums must parse as an int; Integer.valueOf throws on anything else.
        String[][] data = new String[sums.length][2];

        for (int i = 0; i < sums.length; i++) {
            int sum = Integer.valueOf(sums[i]).intValue();
            // Entry 0 is the column index: 1 for even, replaced by 0 when the value is odd.
            data[i][0] = "1";
            data[i][1] = "偶";

            if (TrendHelper.isOdd(sum)) {
                data[i][0] = "0";
                data[i][1] = "奇";
            }
        }
        return data;
    }

    /**
     * 奇偶走势
     *
     * @param source 源数据集
     * @param colIndex 列
     */
    public String[][] buildParityMarks(int[][] source, int colIndex) {
        // Returns null when the column does not exist; otherwise there is one mark per table row.
        if (colIndex >= source[0].length) {
            return null;
        }

        String[][] data = new String[source.length][2];

        for (int i = 0; i < source.length; i++) {
            int number = source[i][colIndex];
            data[i][0] = "1";
            data[i][1] = "偶";

            if (TrendHelper.isOdd(number)) {
                data[i][0] = "0";
                data[i][1] = "奇";
            }
        }
        return data;
    }

    /**
     * 三路走势
     */
    public String[][] buildModThreeMarks(int[][] source, int colIndex) {
        if (colIndex >= source[0].length) {
            return null;
        }

        String[][] data = new String[source.length][2];

        for (int i = 0; i < source.length; i++) {
            int number = source[i][colIndex];
            // Both cells hold the remainder, so 17 gives "2" as the column and the label.
            data[i][0] = (number % 3) + "";
            data[i][1] = (number % 3) + "";
        }
        return data;
    }

    /**
     * 质合走势
     *
     * @param source 源数据集
     * @param colIndex 列
     */
    public String[][] buildCompositeMarks(int[][] source, int colIndex) {
        if (colIndex >= source[0].length) {
            return null;
        }

        String[][] data = new String[source.length][2];

        for (int i = 0; i < source.length; i++) {
            int number = source[i][colIndex];
            // Column 1 is composite, replaced by 0 for values TrendHelper.isPrime accepts.
            data[i][0] = "1";
            data[i][1] = "合";

            if (TrendHelper.isPrime(number)) {
                data[i][0] = "0";
                data[i][1] = "质";
            }
        }
        return data;
    }

    /**
     * 红蓝冷热掩码表：本期蓝号是否与本期红号相同
     * <p/>
     * 1.热,0.冷
     *
     * @return
     */
    public String[][] buildHotColdMarkerRows() {
        // Covers every table row; callers trim to the shown issues with latestRows.
        String[][] data = new String[this.data.length][2];

        for (int i = 0; i < this.data.length; i++) {
            boolean isHot = false;
            // Fixed layout: column 8 against columns 2 to 7. This needs at least nine columns and
            // matches a six-plus-one draw.
            int lastBlue = this.data[i][8]; // 当期蓝号
            for (int m = 2; m <= 7; m++) {
                if (lastBlue == this.data[i][m]) {
                    isHot = true;
                    break;
                }
            }
            data[i][0] = isHot ? "1" : "0";
            data[i][1] = isHot ? "热" : "冷";
        }
        return data;
    }

    /**
     * 质合走势
     *
     * @param sums 和值集
     */
    public String[][] compositeMarksOfStrings(String[] sums) {
        String[][] data = new String[sums.length][2];

        for (int i = 0; i < sums.length; i++) {
            int number = Integer.valueOf(sums[i]).intValue();
            data[i][0] = "1";
            data[i][1] = "合";

            if (TrendHelper.isPrime(number)) {
                data[i][0] = "0";
                data[i][1] = "质";
            }
        }
        return data;
    }

    /**
     * 构造里-外数据集
     *
     * @param sums
     * @param repeat 列数
     * @return
     */
    public String[][] buildNumberPairs(String[] sums, int repeat) {
        // Rows are repeat wide, but only entries 0 and 1 are filled; the rest stay null. A value
        // of 102 goes to column 102.
        String[][] data = new String[sums.length][repeat];

        for (int i = 0; i < sums.length; i++) {
            int number = Integer.valueOf(sums[i]).intValue();
            data[i][0] = number + "";
            data[i][1] = number + "";
        }
        return data;
    }

    /**
     * 构造里-外数据集
     *
     * @param sums
     * @param repeat 列数
     * @param offset 偏移量
     * @return
     */
    public String[][] buildOffsetPairs(String[] sums, int repeat, int offset) {
        String[][] data = new String[sums.length][repeat];

        for (int i = 0; i < sums.length; i++) {
            int number = Integer.valueOf(sums[i]).intValue();
            // Shifts the column by offset while keeping the unshifted value as the label.
            data[i][0] = (number + offset) + "";
            data[i][1] = number + "";
        }
        return data;
    }

    /**
     * 构造里-外数据集
     *
     * @param sums
     * @return
     */
    public String[][] buildTwoDigitPairs(String[] sums) {
        // Fixed six-wide rows, with only the first two entries set.
        String[][] data = new String[sums.length][6];

        for (int i = 0; i < sums.length; i++) {
            int number = Integer.valueOf(sums[i]).intValue();
            data[i][0] = number + "";
            data[i][1] = number + "";
        }
        return data;
    }

    /**
     * 构造里-外数据集（五行）
     *
     * @param sums
     * @return
     */
    public String[][] buildElementPairs(String[] sums) {
        String[][] data = new String[sums.length][6];
        String[] ss = new String[]{"金", "木", "水", "火", "土"};

        for (int i = 0; i < sums.length; i++) {
            int number = Integer.valueOf(sums[i]).intValue();
            data[i][0] = number + "";
            // The value must be 0 to 4, as ballZoneMarks produces, to index the five labels.
            data[i][1] = ss[number];
        }
        return data;
    }

    /**
     * 构造里-外数据集（余数）
     *
     * @param sums
     * @return
     */
    public String[][] buildZodiacPairs(String[] sums) {
        String[][] data = new String[sums.length][6];
        String[] ss = new String[]{"余0", "余1", "余2", "余3", "余4", "余5", "余6"};

        for (int i = 0; i < sums.length; i++) {
            int number = Integer.valueOf(sums[i]).intValue();
            data[i][0] = number + "";
            // Remainders 0 to 6 index the labels; the mod-4 callers produce 0 to 3.
            data[i][1] = ss[number];
        }
        return data;
    }

    /**
     * 大小走势
     *
     * @param source 源数据集
     * @param colIndex 列
     * @param base 基数
     */
    public String[][] bigSmallMarks(int[][] source, int colIndex, int base) {
        if (colIndex >= source[0].length) {
            return null;
        }

        String[][] data = new String[source.length][2];

        for (int i = 0; i < source.length; i++) {
            int number = source[i][colIndex];
            data[i][0] = "1";
            data[i][1] = "大";

            // Small when twice the value does not exceed the base. With base 33, 16 is small (32)
            // and 17 is big (34).
            if (number * 2 <= base) {
                data[i][0] = "0";
                data[i][1] = "小";
            }
        }
        return data;
    }

    /**
     * 号码分区走势
     *
     * @param source 源数据集
     * @param colIndex 列
     * @param base 基数
     * @param elementCount 每区号码数
     */
    public String[][] buildWuXingMarks(int[][] source, int colIndex, int base, int elementCount) {
        if (colIndex >= source[0].length) {
            return null;
        }

        String[] ss = new String[]{"一", "二", "三", "四", "五", "六", "七", "八", "九", "十", "十一"};
        String[][] data = new String[source.length][2];
        for (int i = 0; i < source.length; i++) {
            int number = source[i][colIndex];
            // Zone index = (value - base) / elementCount. With base 1 and 4 per zone, 16 gives 3,
            // labelled 四. The index must stay within 0 to 10 for the ss lookup.
            int rank = (number - base) / elementCount;
            data[i][0] = rank + "";
            data[i][1] = ss[rank];
        }
        return data;
    }

    /**
     * 和值
     */
    public String[] sumColumns(int start, int finish) {
        // Inclusive column sum for every table row, as text.
        String[] sums = new String[this.data.length];
        for (int m = 0; m < this.data.length; m++) {
            int num = 0;
            for (int n = start; n <= finish; n++) {
                num = num + this.data[m][n];
            }
            sums[m] = num + "";
        }
        return sums;
    }

    /**
     * 和尾值
     *
     * @param startNum
     * @param endNum
     */
    public String[] sumColumnsMod10(int startNum, int endNum) {
        String[] data = sumColumns(startNum, endNum);
        for (int i = 0; i < data.length; i++) {
            // Keeps only the last digit of each sum; for example, 123 becomes 3.
            data[i] = (Integer.valueOf(data[i]).intValue() % 10) + "";
        }
        return data;
    }

    /**
     * 尾和值
     *
     * @param startNum
     * @param endNum
     */
    public String[] sumColumnsDigits(int startNum, int endNum) {
        String[] sums = new String[this.data.length];
        for (int m = 0; m < this.data.length; m++) {
            int num = 0;
            for (int n = startNum; n <= endNum; n++) {
                // Adds the last digits of the values instead of the values. For example, 12, 25
                // and 33 give 2 + 5 + 3 = 10.
                num = num + (this.data[m][n] % 10);
            }
            sums[m] = num + "";
        }
        return sums;
    }

    /**
     * 求跨度
     */
    public String[] rangeSpans(int start, int finish) {
        String[] spans = new String[this.data.length];
        for (int m = 0; m < this.data.length; m++) {
            // Starts the minimum at 999 and the maximum at 0, so values outside 0 to 999 are not
            // tracked. For example, 3, 17 and 30 give a span of 27.
            int minValue = 999;
            int maxValue = 0;
            for (int n = start; n <= finish; n++) {
                if (this.data[m][n] <= minValue) {
                    minValue = this.data[m][n];
                }
                if (this.data[m][n] >= maxValue) {
                    maxValue = this.data[m][n];
                }
            }
            spans[m] = (maxValue - minValue) + "";
        }
        return spans;
    }

    /**
     * 求号码各区个数 return 1 : 1 : 3
     *
     * @param start   起始列
     * @param finish    结束列
     * @param divisor   除数
     * @param regionCount 区域数量
     */
    public String[] zoneCounts(int start, int finish, int divisor, int regionCount) {
        String[] ratios = new String[this.data.length];
        for (int m = 0; m < this.data.length; m++) {
            int r1 = 0;
            int r2 = 0;
            int r3 = 0;
            int r4 = 0;
            int r5 = 0;
            int r6 = 0;
            int r7 = 0;
            for (int i = start; i <= finish; i++) {
                // Zone = (value - 1) / divisor. With divisor 11, 11 is in zone 0 and 12 in zone 1.
                // Only zone indexes 0 to 6 are tallied.
                int number = (this.data[m][i] - 1) / divisor; // 所在区
                if (number == 0) {
                    r1 = r1 + 1;
                } else if (number == 1) {
                    r2 = r2 + 1;
                } else if (number == 2) {
                    r3 = r3 + 1;
                } else if (number == 3) {
                    r4 = r4 + 1;
                } else if (number == 4) {
                    r5 = r5 + 1;
                } else if (number == 5) {
                    r6 = r6 + 1;
                } else if (number == 6) {
                    r7 = r7 + 1;
                }
            }
            // Formats the counts for 3 to 7 zones, as "1 : 1 : 3" for three zones. Other zone
            // counts leave the entry null.
            if (regionCount == 3) {
                ratios[m] = r1 + " : " + r2 + " : " + r3;
            } else if (regionCount == 4) {
                ratios[m] = r1 + " : " + r2 + " : " + r3 + " : " + r4;
            } else if (regionCount == 5) {
                ratios[m] = r1 + " : " + r2 + " : " + r3 + " : " + r4 + " : " + r5;
            } else if (regionCount == 6) {
                ratios[m] = r1 + " : " + r2 + " : " + r3 + " : " + r4 + " : " + r5 + " : " + r6;
            } else if (regionCount == 7) {
                ratios[m] = r1 + " : " + r2 + " : " + r3 + " : " + r4 + " : " + r5 + " : " + r6 + " : " + r7;
            }
        }
        return ratios;
    }

    /**
     * 求号码在指定区的个数
     *
     * @param start   起始列
     * @param finish    结束列
     * @param divisor   除数
     * @param regionCount 区序号
     */
    public String[] countZoneMatches(int start, int finish, int divisor, int regionCount) {
        String[] tags = new String[this.data.length];
        for (int m = 0; m < this.data.length; m++) {
            int r = 0;
            for (int i = start; i <= finish; i++) {
                int number = (this.data[m][i] - 1) / divisor; // 所在区
                // regionCount is the zone index to match, not a count. The same (value - 1) /
                // divisor rule as zoneCounts applies.
                if (number == regionCount) {
                    r++;
                }
            }
            tags[m] = r + "";
        }
        return tags;
    }

    /**
     * 号码五行分类
     *
     * @param start
     * @param cols
     */
    public String[] ballZoneMarks(int start, int cols) {
        String[] tags = new String[this.data.length];
        for (int m = 0; m < this.data.length; m++) {
            // Reads column start + cols. The listed values map to indexes 0 to 3, and any other
            // value maps to 4. For example, 9 gives 0, 3 gives 1, 1 gives 2, 6 gives 3 and 2 gives
            // 4.
            int flag = this.data[m][start + cols];
            if (flag == 9 || flag == 10
                    || flag == 21 || flag == 22
                    || flag == 33 || flag == 34) {
                tags[m] = 0 + "";
            } else if (flag == 3 || flag == 4
                    || flag == 15 || flag == 16
                    || flag == 27 || flag == 28) {
                tags[m] = 1 + "";
            } else if (flag == 1 || flag == 12
                    || flag == 13 || flag == 24
                    || flag == 25) {
                tags[m] = 2 + "";
            } else if (flag == 6 || flag == 7
                    || flag == 18 || flag == 19
                    || flag == 30 || flag == 31) {
                tags[m] = 3 + "";
            } else {
                tags[m] = 4 + "";
            }
        }
        return tags;
    }

    /**
     * 求号码除4余数
     */
    public String[] mod4Marks(int offset, int start) {
        String[] marks = new String[this.data.length];
        for (int m = 0; m < this.data.length; m++) {
            int value = this.data[m][offset + start];
            // Java's % keeps the sign, so a negative value matches none of the branches and leaves
            // its entry null.
            if (value % 4 == 0) {
                marks[m] = 0 + "";
            } else if (value % 4 == 1) {
                marks[m] = 1 + "";
            } else if (value % 4 == 2) {
                marks[m] = 2 + "";
            } else if (value % 4 == 3) {
                marks[m] = 3 + "";
            }
        }
        return marks;
    }

    /**
     * 计算每期AC值：号码两两差值的不同个数减去(号码个数-1)
     */
    public String[] gapCounts(int start, int finish) {
        String[] data = new String[this.data.length];
        for (int m = 0; m < this.data.length; m++) {
            HashSet set = new HashSet();
            // Collects the absolute difference of every pair of columns from start to finish. For
            // example, 1, 4 and 9 give {3, 8, 5}.
            for (int i = start; i < finish; i++) {
                int top = this.data[m][i];
                for (int n = i + 1; n <= finish; n++) {
                    set.add(Math.abs(this.data[m][n] - top));
                }
            }
            // AC = distinct differences minus (count - 1). The example above gives 3 - 2 = 1.
            data[m] = (set.size() - (finish - start + 1 - 1)) + "";
        }
        return data;
    }

    /**
     * 构造两位数列
     *
     * @param offset 列位置
     */
    public String[] buildTwoDigitColumn(int offset) {
        String[] result = new String[data.length];
        for (int i = 0; i < data.length; i++) {
            int value = data[i][offset];
            // Pads values below 10 with a leading zero, so 7 becomes "07".
            result[i] = value < 10 ? ("0" + value) : ("" + value);
        }
        return result;
    }

    /**
     * 求均值
     */
    public String[] averageColumns(int start, int fc) {
        int end = fc - start + 1;
        String[] data = new String[this.data.length];
        for (int m = 0; m < this.data.length; m++) {
            int num = 0;
            for (int n = start; n <= fc; n++) {
                num = num + this.data[m][n];
            }
            // end is the number of columns. Math.round rounds halves up, so 1 to 6 give 21 / 6 =
            // 3.5, which becomes 4.
            data[m] = Math.round(num * 1f / end) + "";
        }
        return data;
    }

    /**
     * 求奇数 偶数比 return 0 : 0
     */
    public String[] oddEvenCounts(int start, int fc) {
        String[] data = new String[this.data.length];
        for (int m = 0; m < this.data.length; m++) {
            // Both arrays have the same length, so i equals m.
            int i = this.data.length - data.length + m;
            int js = 0; // 奇数
            int os = 0; // 偶数
            for (int n = start; n <= fc; n++) {
                if (TrendHelper.isOdd(this.data[i][n])) {
                    js++;
                } else {
                    os++;
                }
            }
            data[m] = js + " : " + os + "";
        }
        return data;
    }

    /**
     * 求质数 合数比
     */
    public String[] hotColdCounts(int start, int finish) {
        String[] data = new String[this.data.length];
        for (int m = 0; m < this.data.length; m++) {
            // Counts values that TrendHelper.isPrime accepts against all others, giving text such
            // as "2 : 4". As in oddEvenCounts, i equals m.
            int i = this.data.length - data.length + m;
            int hs = 0; // 质数
            int zs = 0; // 合数
            for (int n = start; n <= finish; n++) {
                if (TrendHelper.isPrime(this.data[i][n])) {
                    hs++;
                } else {
                    zs++;
                }
            }
            data[m] = hs + " : " + zs + "";
        }
        return data;
    }

    /**
     * 取最近若干期数据，按配置决定是否倒序
     */
    public String[][] latestRows(String[][] rawData, int showCount) {
        // Keeps the last showCount rows in order. With 100 rows and showCount 30, that is rows 70
        // to 99, flipped under isNightMode so row 99 comes first. rawData needs at least one row,
        // because its width is read from row 0.
        if (showCount >= rawData.length) {
            showCount = rawData.length;
        }
        String[][] data = new String[showCount][rawData[0].length];
        for (int i = rawData.length - showCount, m = 0; i < rawData.length; i++, m++) {
            for (int n = 0; n < rawData[0].length; n++) {
                data[m][n] = rawData[i][n];
            }
        }
        if (TrendSettings.getInstance().isNightMode()) {
            reverseRows(data);
        }
        return data;
    }

    /**
     * 取最近若干期数据，按配置决定是否倒序
     */
    public String[] latestStrings(String[] rawData, int showCount) {
        // Array form of latestRows, with the same trimming and isNightMode flip.
        if (showCount >= rawData.length) {
            showCount = rawData.length;
        }
        String[] data = new String[showCount];
        for (int i = rawData.length - showCount, m = 0; i < rawData.length; i++, m++) {
            data[m] = rawData[i];
        }
        if (TrendSettings.getInstance().isNightMode()) {
            reverseArray(data);
        }
        return data;
    }

    /**
     * 解析开奖历史
     *
     * @param list
     * @return
     */
    public static int[][] parseDrawHistory(ArrayList list) {
        int[][] drawNumber;
        LotteryType lotteryType = TrendSettings.getInstance().getLotteryType();
        // The column count per row comes from TrendHelper for the lottery type; Guangdong
        // overrides it to 6 below.
        int length = TrendHelper.getChartWidth(lotteryType);

        // buildOmitCounts later treats this size as the row count of the table.
        TrendSettings.getInstance().setMaxIssueAmount(list.size());

        // 动物彩
        boolean isDongFang6JiaColor = TrendSettings.getInstance().getLotteryType() == LotteryType.DONGFANG6JIA1;
        boolean isGuangDongHaoCai1Color = TrendSettings.getInstance().getLotteryType() == LotteryType.GUANGDONGHAOCAI1;
        if (TrendSettings.getInstance().getLotteryType() == LotteryType.GUANGDONGHAOCAI1) {
            isGuangDongHaoCai1Color = true;
            length = 6;
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        Date date;
        drawNumber = new int[list.size()][length];
        Record record;
        for (int i = 0; i < list.size(); i++) {
            // The last list entry becomes row 0, so the table order is the reverse of the list
            // order.
            record = (Record) list.get(list.size() - 1 - i);
            try {
                // Drops W markers and keeps at most the last nine characters, so the number fits
                // in an int. For example, "20140824001" becomes 140824001.
                String issue = record.issue.replace("w", "").replace("W", "");
                int lengthIssue = issue.length();
                if (lengthIssue > 9) {
                    issue = issue.substring(lengthIssue - 9, lengthIssue);
                }
                drawNumber[i][0] = Integer.valueOf(issue);
                date = new Date(record.timestamp);
                // The record timestamp is taken as milliseconds and formatted as yyyyMMdd in the
                // default time zone, then stored as an int such as 20140824.
                drawNumber[i][1] = Integer.valueOf(simpleDateFormat.format(date));

                String[] values;
                if (record instanceof RedRecord) {
                    values = ((RedRecord) record).values;
                } else if (record instanceof PlainRecord) {
                    values = ((PlainRecord) record).values;
                } else if (record instanceof DualRecord) {
                    DualRecord dualRecord = (DualRecord) record;
                    // Dual records are flattened into main-zone values followed by second-zone
                    // values, matching the column order that the builders expect.
                    values = new String[dualRecord.red.length + dualRecord.blue.length];
                    System.arraycopy(dualRecord.red, 0, values, 0, dualRecord.red.length);
                    System.arraycopy(dualRecord.blue, 0, values, dualRecord.red.length, dualRecord.blue.length);
                } else {
                    // Any other record type has no values. The array access below then throws, the
                    // exception is caught, and the row keeps only its issue and date.
                    values = null;
                }

                // Guangdong rows hold the number, then the zodiac, season and direction indexes,
                // in columns 2 to 5.
                if (isGuangDongHaoCai1Color) {
                    String opening = values[0].trim();
                    drawNumber[i][2] = Integer.valueOf(opening);

                    drawNumber[i][3] = animalIndex(values[1]);
                    drawNumber[i][4] = seasonIndex(values[2]);
                    drawNumber[i][5] = directionIndex(values[3]);
                } else {
                    // Fills columns 2 to length - 1 from the values in order. Dongfang's final
                    // value is a zodiac name or number and is stored as its index.
                    for (int k = 0; k < length - 2; k++) {//0列期号，1列日期
                        String opening = values[k].trim();
                        if(isDongFang6JiaColor && k == length - 3) {//东方6+1最后一列为生肖
                            drawNumber[i][k+2] = animalIndex(opening);
                        } else {
                            drawNumber[i][k+2] = Integer.valueOf(opening);
                        }
                    }
                }
            } catch (Exception ex) {
                // A failure in any step logs the record and moves on. Columns written before the
                // failure keep their values and the rest stay 0.
                DebugLog.logVerbose("test", "=TrendActivity=> ========= i=" + i + " entry=" + record.toString());
                ex.printStackTrace();
            }
        }
        return drawNumber;
    }

    /**
     * 十二生肖
     *
     * @param animal
     * @return
     */
    public static int animalIndex(String animal) {
        int index = -1;
        String[] s = new String[]{"鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊",
                "猴", "鸡", "狗", "猪"};
        for (int i = 0; i < s.length; i++) {
            if (animal.equals(s[i])) {
                index = i;
                break;
            }
        }
        // A name from the list gives 0 to 11. Anything else is parsed as a 1-based number, so "5"
        // gives 4; text that is neither throws NumberFormatException.
        return index < 0 ? Integer.valueOf(animal) - 1 : index;
    }

    /**
     * 四方位
     *
     * @param direction
     * @return
     */
    public static int directionIndex(String direction) {
        int index = -1;
        String[] s = new String[]{"东", "南", "西", "北"};
        for (int i = 0; i < s.length; i++) {
            if (direction.equals(s[i])) {
                index = i;
                break;
            }
        }
        // Same lookup as animalIndex, over four directions. A numeric string "3" gives 2.
        return index < 0 ? Integer.valueOf(direction) - 1 : index;
    }

    /**
     * 四季节
     *
     * @param jie
     * @return
     */
    public static int seasonIndex(String jie) {
        int index = -1;
        String[] s = new String[]{"春", "夏", "秋", "冬"};
        for (int i = 0; i < s.length; i++) {
            if (jie.equals(s[i])) {
                index = i;
                break;
            }
        }
        // Same lookup as animalIndex, over four seasons. A numeric string "1" gives 0.
        return index < 0 ? Integer.valueOf(jie) - 1 : index;
    }

    public static String chineseNumeral(int count) {
        String s = "";
        // Counts 0 to 10 map to 一 through 十一; for example, 5 gives 六, as used in the 前六 title.
        if (count >= 0 && count <= 10) {
            String[] ss = new String[]{"一", "二", "三", "四", "五", "六", "七", "八", "九", "十", "十一"};
            s = ss[count];
        }
        return s;
    }
}
