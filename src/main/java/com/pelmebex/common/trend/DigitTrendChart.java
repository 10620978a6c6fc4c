/*
 * Draws a table of number trends onto an Android Canvas. The constructor checks its inputs and
 * takes its origin from the TrendChartBuilder singleton. It then builds a header with a title row
 * and a name grid, stores per-cell label data and integer digits, and copies display switches from
 * TrendSettings. drawContent paints layers in a fixed order, each over the last: alternating
 * background blocks, filled columns, digit text, grid, connecting lines between consecutive rows,
 * boxed labels, drawAll, and the border last. Geometry such as left, top, cellWidth, cellHeight
 * and the firstRow/lastRow and firstColumn/lastColumn bounds comes from TrendChart.
 */
package com.pelmebex.common.trend;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.pelmebex.lottery.LotteryType;

import java.lang.reflect.Array;
import java.util.ArrayList;

public class DigitTrendChart extends TrendChart {

    /**
     * Per-row, per-item marker colors read by drawLabels as highlightColors[i][j]. The empty
     * default, or a zero entry, falls back to labelColor.
     */
    protected int[][] highlightColors = new int[0][];
    protected boolean showSums = false;
    protected boolean showLines = true;
    protected boolean showBars = true;

    /**
     * Holds the decimal string of each digitValues entry, with the same shape, filled by
     * buildDigitText so drawing needs no int-to-string conversion.
     */
    protected String[][] digitText; // digits to show
    protected int[][] digitValues; // digits to show

    /**
     * Indexed [row][item][field]. Field 0 must parse as a non-negative column index and field 1 is
     * the text drawn in that column's box; drawLines and drawLabels skip entries whose field 0
     * fails to parse.
     */
    protected String[][][] rawValues; // values to show

    /**
     * Fill color for the alternating background blocks in drawBars; it can be replaced through
     * setBarColor.
     */
    protected int barColor = 0xFFF9F8F8;
    /**
     * Color of the digit text drawn by drawDigits.
     */
    protected int textColor2 = 0xFF888888;

    public DigitTrendChart() {
        super();
    }

    /**
     * Instantiates a new digit trend.
     *
     * @param totalWidth   the total width
     * @param totalHeight  the total height
     * @param totalColumns the total columns
     * @param totalRows    the total rows
     * @param title        the title
     * @param headerHeight the table header height
     * @param names        the names
     * @param data         the data for parallel lines
     * @param digits       the digits(int)
     */
    public DigitTrendChart(int totalWidth, int totalHeight, int totalColumns, int totalRows, String title, int headerHeight, ArrayList names, String[][][] data, int[][] digits) {
        // A non-positive size or any null array returns before setLayout, so the chart gets no
        // layout, no data and no copied settings.
        if (totalWidth <= 0 || totalHeight <= 0 || totalColumns <= 0 || totalRows <= 0
                || names == null || data == null || digits == null) {
            return;
        }
        // The origin is taken from the TrendChartBuilder instance and must be set before updateBounds
        // runs.
        originX = TrendChartBuilder.getInstance().totalWidth();
        originY = TrendChartBuilder.getInstance().getOffset();
        // updateBounds runs while width and height still hold their earlier values; they are
        // assigned only after it.
        updateBounds();

        this.width = totalWidth;
        this.height = totalHeight;
        this.rows = totalRows;
        this.columns = totalColumns;

        RowGroup rowGroup = new RowGroup();
        setLayout(rowGroup);
        // Despite its name, setBgColor stores the inner width as the row width and the inner
        // height as the group total; the group recomputes that total from its rows as each row is
        // added.
        rowGroup.setBgColor(getInnerWidth(), getInnerHeight());

        TitleRow tit = new TitleRow();
        tit.addTitle(title == null ? "" : title);
        tit.setHeight(headerHeight);
        rowGroup.addTextRow(tit);

        // The header is split in half: the title row shrinks to headerHeight / 2 and the name grid
        // takes the other half. With headerHeight 81, both get 40 through integer division, so one
        // pixel goes unused.
        if (names != null) {
            tit.setHeight(headerHeight / 2);
            TrendGrid grid = new TrendGrid();
            grid.setItems(names);
            grid.setHeight(headerHeight / 2);
            rowGroup.addListRow(grid);
        }
        rawValues = data; // 数据
        // buildDigitText reads this array, so it must be set first. It also needs at least one
        // row, because it reads digitValues[0].
        digitValues = digits; // 数

        // 生成字符串
        buildDigitText();

        // These switches are copied once, at construction. The draw helpers separately query
        // TrendSettings on every draw for legend support, night mode, lottery type and the numbers
        // bar.
        visible = TrendSettings.getInstance().isShowOutFrame();
        showGrid = TrendSettings.getInstance().isShowGridLine();
        showSums = TrendSettings.getInstance().isShowMissData();
        showTicks = TrendSettings.getInstance().isShowPillar();
        showStripes = TrendSettings.getInstance().isShowLayer();
        pinHeader = TrendSettings.getInstance().isPinHeaderOn();
        showBars = TrendSettings.getInstance().isShowTitleBar();
        showLines = TrendSettings.getInstance().isShowBrokenLine();
    }

    public void setBarColor(int color) {
        barColor = color;
    }

    public void setShowLines(boolean show){
        showLines = show;
    }


    /**
     * Allocates a String grid shaped [digitValues.length][digitValues[0].length] and fills each
     * cell with its int's decimal form, so 12 becomes "12". Every row is read up to row 0's
     * length.
     */
    private void buildDigitText() {
        int[] dims = new int[2];
        dims[0] = digitValues.length;
        dims[1] = digitValues[0].length;
        digitText = (String[][]) Array.newInstance(String.class, dims);

        for (int row = 0; row < digitValues.length; row++) {
            for (int col = 0; col < digitValues[0].length; col++) {
                digitText[row][col] = String.valueOf(digitValues[row][col]);
            }
        }
    }

    /**
     * Used only while the numbers bar setting is on, and it must be indexable as [row][item] in
     * the same shape as rawValues.
     */
    public void setHighlightColors(int[][] color) {
        highlightColors = color;
    }

    @Override
    public void drawContent(Canvas canvas, Paint p, int screenWidth, int screenHeight) {
        // Nothing is drawn, not even the superclass content, when isInView reports the chart as
        // off screen.
        if (!isInView(screenWidth, screenHeight)) {
            return;
        }
        super.drawContent(canvas, p, screenWidth, screenHeight);

        // An exception in any layer is printed and skips the remaining layers for this frame.
        try {
            // ox is the y where data rows start, below the top padding and the header, so row i
            // covers ox + i*cellHeight to ox + (i+1)*cellHeight.
            float ox = top + paddingTop + layout.getHeight(); //画布Y坐标
            if (showBars) {
                drawBars(canvas, p, screenWidth, screenHeight);
            }

            if (showTicks) {
                drawFills(canvas, p, screenWidth, screenHeight);
            }

            // Digits need both the missing-data switch copied at construction and live legend
            // support.
            if (showSums && TrendSettings.getInstance().isLegendSupported()) {
                drawDigits(canvas, p, ox, screenWidth, screenHeight);
            }

            // The grid is always drawn, after the fills and digits and before the lines and
            // labels, so lines and boxes sit over grid lines.
            drawGrid(canvas, p, screenWidth, screenHeight);

            if (showLines) {
                drawLines(canvas, p, ox, screenWidth, screenHeight);
            }

            drawLabels(canvas, p, ox, screenWidth, screenHeight);
            drawAll(canvas, p);

            if (visible) {
                drawBorder(canvas, p, screenWidth, screenHeight);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 画间隔背景条
     *
     * @param canvas
     * @param p
     * @param screenWidth  screen width
     * @param screenHeight screen height
     */
    private void drawBars(Canvas canvas, Paint p, int screenWidth, int screenHeight) {
        if (digitValues == null || digitValues.length <= 0) {
            return;
        }

        // 内容底色
        LotteryType mode = TrendSettings.getInstance().getLotteryType();
        // The pick count for the current lottery type decides how many shaded blocks are drawn.
        int gap = TrendHelper.getPickCount(mode);

        p.setColor(barColor);
        float maxY = top + height - paddingBottom;
        float ox = top + paddingTop + layout.getHeight(); //画布Y坐标
        // One block spans as many cells as the lottery type has numbers.
        float blockWidth = cellWidth * TrendHelper.getNumberCount(mode);
        int endX = originX + width - paddingRight;

        // Blocks start one blockWidth in and then step by two, shading every second group. With
        // cellWidth 30 and a number count of 10, block i spans base+300+600i to base+600+600i. A
        // pick count of 5 runs i from 0 to 2, giving three blocks.
        for (int i = 0; i <= gap / 2; i++) {
            float startX = left + paddingLeft + blockWidth + i * (blockWidth * 2);
            float endX2 = startX + blockWidth;

            // Blocks that are fully off screen, or that start at or beyond the right limit, are
            // skipped.
            if (endX2 < 0 || startX > screenWidth
                    || maxY < 0 || ox > screenHeight
                    || startX >= endX) {
                continue;
            }

            // The last block is cut at the right limit instead of spilling over the padding.
            if (endX2 > endX) {
                endX2 = endX;
            }

            canvas.drawRect(startX, ox, endX2, maxY, p);
        }
    }

    /**
     * 画柱状填充
     *
     * @param canvas
     * @param p
     * @param screenWidth  screen width
     * @param screenHeight screen height
     */
    private void drawFills(Canvas canvas, Paint p, int screenWidth, int screenHeight) {
        if (digitValues == null || digitValues.length <= 0) {
            return;
        }

        // 内容底色
        boolean isNight = TrendSettings.getInstance().isNightMode();
        // Column heights come from the last digit row by day and from row 0 in night mode.
        int colorIndex = !isNight ? rows - 1 : 0;
        p.setColor(defaultColor);

        int quantity;
        float maxY;
        float minY;
        float startX;
        float endX;
        for (int col = firstColumn; col < lastColumn; col++) {
            // The value is a height in cells; zero or a negative value draws nothing for that
            // column.
            quantity = digitValues[colorIndex][col];
            if (quantity <= 0) {
                continue;
            }

            // By day the column grows upward from the bottom inner edge: a value of 3 with
            // cellHeight 40 fills from maxY - 120 to maxY.
            maxY = top + height - paddingBottom;
            minY = maxY - cellHeight * quantity;

            // Night mode hangs the column down from the bottom of the header instead.
            if (isNight) {
                minY = top + paddingTop + layout.getHeight();
                maxY = minY + quantity * cellHeight;
            }

            startX = left + paddingLeft + cellWidth * col;
            endX = left + paddingLeft + cellWidth * (col + 1);

            // Only vertical visibility is checked; the column's x range is bounded by firstColumn
            // and lastColumn.
            if (maxY < 0 || minY > screenHeight) {
                continue;
            }

            canvas.drawRect(startX, minY, endX, maxY, p);
        }

    }

    /**
     * 画折线
     *
     * @param canvas
     * @param p
     * @param screenWidth  screen width
     * @param screenHeight screen height
     */
    private void drawLines(Canvas canvas, Paint p, float ox, int screenWidth, int screenHeight) {
        // Lines use labelColor, one unit thicker than strokeWidth.
        p.setColor(labelColor);
        p.setStrokeWidth(strokeWidth + 1);

        int first = -1;
        int second = -1;

        float cx;
        float x1;
        float y1;
        float x2;
        float y2;

        // Row i is joined to row i + 1, so i stops at lastRow - 2 and the last joined row is
        // lastRow - 1.
        for (int i = firstRow; i < lastRow - 1; i++) {
            for (int j = 0; j < rawValues[0].length; j++) {

                first = -1;
                second = -1;
                // A missing or unparsable field 0 leaves -1, and that pair is skipped.
                try {
                    first = Integer.valueOf(rawValues[i][j][0]);
                    second = Integer.valueOf(rawValues[i + 1][j][0]);
                } catch (Exception e) {
                }

                if (first < 0 || second < 0) {
                    continue;
                }

                cx = left + paddingLeft + cellWidth * 0.5f;

                // Endpoints are cell centres. With first 2, second 5 and cellWidth 30, x1 = base +
                // 75 and x2 = base + 165, one row apart vertically.
                x1 = cx + (cellWidth) * first;
                y1 = ox + cellHeight * (1.0f * i + 0.5f);

                x2 = left + paddingLeft + cellWidth * 0.5f + cellWidth * second;
                y2 = ox + cellHeight * (1.0f * i + 1.5f);

                // Segments are culled with a horizontal margin of the chart width, so long
                // diagonals crossing the screen edge are still drawn.
                if (x2 + width < 0 || x1 - width > screenWidth || y2 < 0 || y1 > screenHeight) {
                    continue;
                }

                canvas.drawLine(x1, y1, x2, y2, p);
            }
        }
    }

    private void drawDigits(Canvas canvas, Paint p, float ox, int screenWidth, int screenHeight) {
        if (!hasDigits()) {
            return;
        }

        float size = TrendSettings.getInstance().getScaledSize();

        p.setColor(textColor2);
        // The baseline sits at the row centre plus half the text size, which roughly centres
        // digits vertically.
        float oy = ox + cellHeight * 0.5f + size * 0.5f;
        p.setTextSize(size * 1.1f);
        float startX = left + paddingLeft;

        // text widths for 1 to 5 characters
        float[] widths = {p.measureText("0"), p.measureText("12"), p.measureText("123"),
                p.measureText("1234"), p.measureText("12345")};

        float textWidth;
        for (int row = firstRow; row < lastRow; row++) {
            for (int col = firstColumn; col < lastColumn; col++) {
                String text = digitText[row][col];
                // Width comes from a sample string of the same length rather than from measuring
                // each cell, so digit strings must be 1 to 5 characters long.
                textWidth = widths[text.length() - 1];

                canvas.drawText(text, startX + (cellWidth - textWidth) * 0.5f + cellWidth * col,
                        oy + cellHeight * row, p);
            }
        }
    }


    private void drawLabels(Canvas canvas, Paint p, float ox, int screenWidth, int screenHeight) {
        if (!hasLabels()) {
            return;
        }

        float size = TrendSettings.getInstance().getScaledSize();
        // Half the cell plus 0.4 of the text size places the baseline near the vertical centre of
        // the row.
        float baseline = cellHeight * 0.5f + size * 0.4f; // text baseline
        boolean supported = TrendSettings.getInstance().isLegendSupported();

        p.setTextSize(size);
        // Bold is turned on for labels and reset at the end so that later users of the shared
        // Paint draw normal text.
        p.setFakeBoldText(true);

        float limit;
        float right;
        float x;
        float y;
        float tw;

        for (int i = firstRow; i < lastRow; i++) {
            for (int j = 0; j < rawValues[i].length; j++) {
                int index = -1;
                try {
                    // Field 0 gives the column the label belongs to; anything unparsable keeps -1
                    // and is skipped.
                    index = Integer.valueOf(rawValues[i][j][0]);
                } catch (Exception e) {
                }

                if (index < 0) {
                    continue;
                }

                String content = rawValues[i][j][1];
                if (content == null) {
                    continue;
                }
                tw = p.measureText(content);
                // The text is centred in column index: with cellWidth 30, text width 12 and index
                // 4, x = base + 9 + 120.
                x = left + paddingLeft + (cellWidth - tw) * 0.5f + index * cellWidth;
                y = ox + baseline + cellHeight * i;

                if (x + tw < 0 || x > screenWidth) {
                    continue;
                }
                if (y < 0 || y - size > screenHeight) {
                    continue;
                }

                // 小框
                limit = x - 0.35f * size;
                // The box reaches 0.35×size past the text on each side and 0.85×size above and
                // below the row centre. At size 20 that is 7 px of side margin and 34 px of
                // height.
                right = x + tw + 0.35f * size;
                float by = ox + cellHeight * (i + 0.5f) - 0.85f * size;
                float bh = ox + cellHeight * (i + 0.5f) + 0.85f * size;

                // 标识颜色
                int color = 0;
                // A highlight color applies only while the numbers bar setting is on and
                // highlightColors is non-empty.
                if (TrendSettings.getInstance().isShowNumsBar()) {
                    if (highlightColors.length > 0) {
                        color = highlightColors[i][j];
                    }
                }

                // Zero means no highlight was set, so the label falls back to labelColor.
                if (color == 0) {
                    color = labelColor;
                }

                // 画小框
                drawMarker(canvas, p, limit, right, by, bh, color);

                // Text is drawn in backgroundColor on top of the marker, and only where legends
                // are supported; otherwise only the box shows.
                if (supported) {
                    // 画文字
                    p.setColor(backgroundColor);
                    canvas.drawText(content, x, y, p);
                }
            }
        }

        p.setFakeBoldText(false);
    }

    /**
     * 是否有标签数据
     *
     * @return boolean
     */
    private boolean hasLabels() {
        // Only row 0, item 0 is checked for both a column index and a text field; rawValues[0]
        // must be non-empty.
        return rawValues != null && rawValues.length > 0 && rawValues[0][0].length >= 2;
    }

    private boolean hasDigits() {
        // Requires at least rows digit rows and at least columns entries in row 0.
        return digitValues != null && digitValues.length >= rows && digitValues[0].length >= columns;
    }

}
