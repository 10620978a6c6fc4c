/*
 * Draws a trend table with one connecting line and one boxed value per row, built like
 * DigitTrendChart but with rawValues as [row][field]: field 0 is a column index and field 1 is the
 * text. The constructor checks its inputs, builds a title row with an optional name grid, stores
 * the data, turns the digits into strings and copies switches from TrendSettings. drawContent
 * draws the grid, filled columns, digit text, border, lines, boxed values and drawAll in that
 * order. Geometry and row and column bounds come from TrendChart.
 */
package com.pelmebex.common.trend;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.lang.reflect.Array;
import java.util.ArrayList;

public class LineTrendChart extends TrendChart {

    protected boolean showSums = false;
    protected boolean showLines = true;

    protected String[][] digitText; // digits to show
    protected int[][] digitValues; // digits to show
    /**
     * Indexed [row][field]: field 0 must parse as a non-negative column index and field 1 is the
     * boxed text for that row.
     */
    protected String[][] rawValues; // values to show

    /**
     * ARGB color with partial alpha, used for the digit text.
     */
    protected int digitColor = 0x66666666;

    public LineTrendChart() {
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
     * @param data         the data
     * @param digits       the digits(int)
     */
    public LineTrendChart(int totalWidth, int totalHeight, int totalColumns, int totalRows, String title, int headerHeight,
                       ArrayList names, String[][] data, int[][] digits) {
        // names may be null here; the title row then keeps the full headerHeight and no name grid
        // is added.
        if (totalWidth <= 0 || totalHeight <= 0 || totalColumns <= 0 || totalRows <= 0
                || data == null || digits == null) {
            return;
        }
        originX = TrendChartBuilder.getInstance().totalWidth();
        originY = TrendChartBuilder.getInstance().getOffset();
        updateBounds();
        width = totalWidth;
        height = totalHeight;
        rows = totalRows;
        columns = totalColumns;
        RowGroup rowGroup = new RowGroup();
        setLayout(rowGroup);
        rowGroup.setBgColor(getInnerWidth(), getInnerHeight());
        TitleRow tit = new TitleRow();
        tit.addTitle(title == null ? "" : title);
        tit.setHeight(headerHeight);
        rowGroup.addTextRow(tit);
        if (names != null) {
            tit.setHeight(headerHeight / 2);
            TrendGrid grid = new TrendGrid();
            grid.setItems(names);
            grid.setHeight(headerHeight / 2);
            rowGroup.addListRow(grid);
        }
        rawValues = data; // 数据
        digitValues = digits; // 数
        // buildDigitText needs digits with at least one row because it reads digits[0].
        buildDigitText();
        // Switches are copied once; night mode, legend support and the numbers shown are queried
        // again on every draw.
        visible = TrendSettings.getInstance().isShowOutFrame();
        showGrid = TrendSettings.getInstance().isShowGridLine();
        showSums = TrendSettings.getInstance().isShowMissData();
        showTicks = TrendSettings.getInstance().isShowPillar();
        showStripes = TrendSettings.getInstance().isShowLayer();
        pinHeader = TrendSettings.getInstance().isPinHeaderOn();
        showLines = TrendSettings.getInstance().isShowBrokenLine();
    }

    /**
     * showSums controls the digit layer drawn by drawDigits; drawSums does not read it.
     */
    public void setShowSums(boolean show){
        showSums = show;
    }


    /**
     * Builds a String grid shaped like digitValues, reading every row up to row 0's length, with
     * each int in decimal form.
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

    @Override
    public void drawContent(Canvas canvas, Paint p, int screenWidth, int screenHeight) {
        if (!isInView(screenWidth, screenHeight)) {
            return;
        }
        super.drawContent(canvas, p, screenWidth, screenHeight);
        // An exception in any layer is printed and the remaining layers are skipped for this
        // frame.
        try {
            float ox = top + paddingTop + layout.getHeight(); //画布Y坐标
            // Here the grid is drawn first, so filled columns and digits cover it.
            drawGrid(canvas, p, screenWidth, screenHeight);
            if (showTicks) {
                drawBars(canvas, p, screenWidth, screenHeight);
            }
            if (showSums && TrendSettings.getInstance().isLegendSupported()) {
                drawDigits(canvas, p, ox, screenWidth, screenHeight);
            }
            // The border is drawn before the lines and boxes, which can overlap it.
            if (visible) {
                drawBorder(canvas, p, screenWidth, screenHeight);
            }
            if (showLines) {
                drawLines(canvas, p, ox, screenWidth, screenHeight);
            }

            // Boxed values always draw when hasSums holds, whatever the switches.
            drawSums(canvas, p, ox, screenWidth, screenHeight);

            drawAll(canvas, p);
        } catch (Exception ex) {
            ex.printStackTrace();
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
    private void drawBars(Canvas canvas, Paint p, int screenWidth, int screenHeight) {
        if (digitValues == null || digitValues.length <= 0) {
            return;
        }

        // 内容底色
        boolean isNight = TrendSettings.getInstance().isNightMode();
        p.setColor(defaultColor);

        // Column heights come from the last digit row by day and from row 0 at night.
        int colorIndex = !isNight ? rows - 1 : 0;
        int quality;
        float maxY;
        float minY;
        float startX;
        float endX;
        for (int col = firstColumn; col < lastColumn; col++) {
            quality = digitValues[colorIndex][col];
            if (quality <= 0) {
                continue;
            }
            maxY = top + height - paddingBottom;
            // A value of 4 with cellHeight 30 fills from maxY - 120 to maxY, growing up from the
            // bottom inner edge.
            minY = maxY - cellHeight * quality;

            // Night mode hangs the column down from the header bottom instead.
            if (isNight) {
                minY = top + paddingTop + layout.getHeight();
                maxY = minY + quality * cellHeight;
            }

            startX = left + paddingLeft + cellWidth * col;
            endX = left + paddingLeft + cellWidth * (col + 1);

            // Only vertical visibility is tested; the column range already bounds x.
            if (maxY < 0 || minY > screenHeight) {
                continue;
            }

            canvas.drawRect(startX, minY, endX, maxY, p);
        }
    }

    private void drawDigits(Canvas canvas, Paint p, float ox, int screenWidth, int screenHeight) {
        if (!hasDigits()) {
            return;
        }

        float size = TrendSettings.getInstance().getScaledSize();

        p.setColor(digitColor);
        // The baseline is the row centre plus half the text size.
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
                // The width is looked up by string length, so each digit string must be 1 to 5
                // characters.
                textWidth = widths[text.length() - 1];

                canvas.drawText(text, startX + (cellWidth - textWidth) * 0.5f + cellWidth * col,
                        oy + cellHeight * row, p);
            }
        }
    }


    private void drawSums(Canvas canvas, Paint p, float ox, int screenWidth, int screenHeight) {
        if (!hasSums()) {
            return;
        }

        float size = TrendSettings.getInstance().getScaledSize();
        // Half the cell plus 0.4 of the text size puts the baseline near the row centre.
        float baseline = cellHeight * 0.5f + size * 0.4f; // text baseline
        boolean supported = TrendSettings.getInstance().isLegendSupported();

        p.setTextSize(size);
        p.setFakeBoldText(true);

        float limit;
        float right;
        float x;
        float y;
        float tw;

        // Each row gets at most one box, placed in the column named by its field 0.
        for (int i = firstRow; i < lastRow; i++) {
            int index = -1;
            try {
                // A missing or unparsable index keeps -1, and the row is skipped.
                index = Integer.valueOf(rawValues[i][0]);
            } catch (Exception e) {
            }

            if (index < 0) {
                continue;
            }

            String content = rawValues[i][1];
            if (content == null) {
                continue;
            }
            tw = p.measureText(content);

            // The text is centred in its column: index 3, cellWidth 30 and text width 10 give x =
            // base + 10 + 90.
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
            right = x + tw + 0.35f * size;
            // The box spans 0.85×size above and below the row centre and 0.35×size beyond each
            // text end, so size 20 gives a 34 px tall box.
            float by = ox + cellHeight * (i + 0.5f) - 0.85f * size;
            float bh = ox + cellHeight * (i + 0.5f) + 0.85f * size;

            // 标识颜色
            int color = labelColor;

            // 画小框
            drawMarker(canvas, p, limit, right, by, bh, color);

            // Text is drawn in backgroundColor over the box only where legends are supported.
            if (supported) {
                // 画文字
                p.setColor(backgroundColor);
                canvas.drawText(content, x, y, p);
            }

        }

        // Bold is reset so later users of the shared Paint draw normal text.
        p.setFakeBoldText(false);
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
        // Lines are drawn only when rawValues also carries a text field, the same test drawSums
        // uses.
        if (!hasSums()) {
            return;
        }

        p.setColor(labelColor);
        p.setStrokeWidth(strokeWidth + 1);

        int first = -1;
        int second = -1;

        float cx;
        float x1;
        float y1;
        float x2;
        float y2;

        // Unlike drawSums, this loop covers every row rather than firstRow to lastRow, and relies
        // on the cull test to skip off-screen segments.
        for (int i = 0; i < rawValues.length - 1; i++) {

            first = -1;
            second = -1;
            try {
                first = Integer.valueOf(rawValues[i][0]);
                second = Integer.valueOf(rawValues[i + 1][0]);
            } catch (Exception e) {
            }

            if (first < 0 || second < 0) {
                continue;
            }

            cx = left + paddingLeft + cellWidth * 0.5f;

            // Joins row i's column centre to row i + 1's: first 1, second 4 and cellWidth 30 give
            // x1 = base + 45 and x2 = base + 135.
            x1 = cx + (cellWidth) * first;
            y1 = ox + cellHeight * (1.0f * i + 0.5f);

            x2 = left + paddingLeft + cellWidth * 0.5f + cellWidth * second;
            y2 = ox + cellHeight * (1.0f * i + 1.5f);

            // The horizontal cull keeps a margin of one chart width, so diagonals entering from
            // off screen are kept.
            if (x2 + width < 0 || x1 - width > screenWidth || y2 < 0 || y1 > screenHeight) {
                continue;
            }

            canvas.drawLine(x1, y1, x2, y2, p);
        }
    }

    /**
     * 是否有标签数据
     *
     * @return boolean
     */
    private boolean hasSums() {
        // Only row 0 is checked for having both an index and a text field.
        return rawValues != null && rawValues.length > 0 && rawValues[0].length >= 2;
    }

    private boolean hasDigits() {
        // Requires at least rows digit rows and at least columns entries in row 0.
        return digitValues != null && digitValues.length >= rows && digitValues[0].length >= columns;
    }

}
