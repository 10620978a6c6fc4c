/*
 * Draws a single-column trend table with one centred text label per row. The constructor checks
 * its inputs and takes its origin from TrendChartBuilder. It then fixes the grid and line colors,
 * adds a title row to a RowGroup header, and copies the frame, grid, pinned-header and stripe
 * switches from TrendSettings. drawContent paints the labels, the grid, the optional border and
 * then drawAll, in that order.
 */
package com.pelmebex.common.trend;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class LabelTrendChart extends TrendChart {
    protected String[] labels;

    public LabelTrendChart() {
        super();
        // Both constructors fix columns at one, so the table always has one cell per row.
        columns = 1;
    }

    /**
     * Instantiates a new label trend.
     *
     * @param totalWidth   the total width
     * @param totalHeight  the total height
     * @param totalRows    the total rows
     * @param title        the title
     * @param headerHeight the table header height
     * @param data         the data as labels to show
     */
    public LabelTrendChart(int totalWidth, int totalHeight, int totalRows, String title, int headerHeight, String[] data) {
        // Bad sizes or null labels return before a layout or any settings are set.
        if (totalWidth <= 0 || totalHeight <= 0 || totalRows <= 0 || data == null) {
            return;
        }
        columns = 1;
        originX = TrendChartBuilder.getInstance().totalWidth();
        originY = TrendChartBuilder.getInstance().getOffset();
        updateBounds();

        width = totalWidth;
        height = totalHeight;
        rows = totalRows;
        gridColor = Color.parseColor("#d6d6d6");
        lineColor = Color.parseColor("#f0f0f0");
        RowGroup rowGroup = new RowGroup();
        setLayout(rowGroup);
        rowGroup.setBgColor(getInnerWidth(), getInnerHeight());

        TitleRow tit = new TitleRow();
        tit.addTitle(title == null ? "" : title);
        tit.setHeight(headerHeight);
        rowGroup.addTextRow(tit);

        labels = data;
        visible = TrendSettings.getInstance().isShowOutFrame();
        showGrid = TrendSettings.getInstance().isShowGridLine();
        pinHeader = TrendSettings.getInstance().isPinHeaderOn();
        showStripes = TrendSettings.getInstance().isShowLayer();
    }

    @Override
    public void drawContent(Canvas canvas, Paint p, int screenWidth, int screenHeight) {
        if (!isInView(screenWidth, screenHeight)) {
            return;
        }
        super.drawContent(canvas, p, screenWidth, screenHeight);

        try {
            drawLabelRow(canvas, p, screenWidth, screenHeight);
            drawGrid(canvas, p, screenWidth, screenHeight);
            if (visible) {
                drawBorder(canvas, p, screenWidth, screenHeight);
            }
            drawAll(canvas, p);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void drawLabelRow(Canvas canvas, Paint p, int screenWidth, int screenHeight) {
        if (!hasLabels()) {
            return;
        }

        float size = TrendSettings.getInstance().getScaledSize();
        // Row height is worked out here from the inner height below the header. Height 600 with
        // zero padding, a 40-high header and 14 rows gives ch = 40.
        float ch = (height - paddingTop - paddingBottom - layout.getHeight()) / rows;
        // Baseline of row 0: the header bottom plus half a row plus half the text size. Each later
        // row adds ch.
        float ox = top + paddingTop + ch * 0.5f + size * 0.5f + layout.getHeight(); //画布Y坐标
        p.setColor(textColor);
        // Labels are centred on the full chart width, padding included.
        float cx = left + width * 0.5f;
        p.setTextSize(size);

        float y;
        for (int i = firstRow; i < lastRow; i++) {
            String content = labels[i];
            if (content == null) {
                continue;
            }
            y = ox + ch * i;
            canvas.drawText(content, cx - p.measureText(content) * 0.5f, y, p);
        }
    }

    /**
     * 是否有标签数据
     *
     * @return boolean
     */
    private boolean hasLabels() {
        // There must be a label for every row; extra labels beyond rows are allowed.
        return labels != null && labels.length >= rows;
    }

}
