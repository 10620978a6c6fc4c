package com.pelmebex.common.trend;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;

/**
 * Header made of stacked rows; each row's width and origin are fixed when the row is added.
 */
public class RowGroup {
    /**
     * Despite its name, this holds the row width passed to setBgColor. Rows use it as their width,
     * and separator lines end there.
     */
    private int bgColor = 0; // row width
    /**
     * Set by setBgColor, then replaced by the sum of row heights on every add.
     */
    private int totalHeight = 0; // header total height

    protected ArrayList rows = new ArrayList();
    protected int paddingLeft = 0;
    protected int paddingRight = 0;
    protected int paddingTop = 0;
    protected int paddingBottom = 0;
    protected int originX = 0;
    protected int originY = 0;

    /**
     * Ensure rows available
     */
    private void ensureRows() {
        if (rows == null) {
            rows = new ArrayList();
        }
    }

    /**
     * Adds the row.
     *
     * @param row the row
     */
    public void addTextRow(TitleRow row) {
        // Title rows all start at the group's top-left corner and are not stacked under earlier
        // rows.
        ensureRows();
        // 设置标题宽度
        row.setWidth(bgColor);
        // 设置标题位置
        row.setOrigin(originX + paddingLeft, originY + paddingTop);
        // 添加标题布局
        rows.add(row);
        updateHeight();
    }

    public void addListRow(TrendGrid col) {
        ensureRows();
        // A list row is placed below the heights of all rows added so far, read at this moment;
        // later height changes do not move it.
        int x = originX + paddingLeft;
        int y = originY + paddingTop;
        // 累加已有行高
        for (int index = 0; index < rows.size(); index++) {
            TextRow temp = (TextRow) rows.get(index);
            if (temp != null) {
                y += temp.getHeight();
            }
        }
        col.setWidth(bgColor);
        col.setOrigin(x, y);
        // 添加标题布局
        rows.add(col);
        updateHeight();
    }

    /**
     * Draws the RowGroup.
     *
     * @param canvas  the canvas
     * @param p       the p
     * @param offsetX the offset x
     * @param offsetY the offset y
     */
    public void draw(Canvas canvas, Paint p, int offsetX, int offsetY) {
        ensureRows();

        float y;
        // Separators are spaced by the integer average row height, not by each row's own height,
        // and at least one row is needed. For example, 80 over 2 rows puts lines at 0 and 40.
        float cellHeight = (totalHeight - paddingTop - paddingBottom) / rows.size();
        for (int i = 0; i < rows.size(); i++) {
            TextRow row = (TextRow) rows.get(i);
            if (row != null) {
                // 绘制标题
                row.draw(canvas, p, offsetX, offsetY);
            }

            // One separator is drawn at the top of each row's slot.
            p.setColor(0xFFF6F6F6);
            y = originY + offsetY + paddingTop + i * cellHeight;
            canvas.drawLine(originX + offsetX + paddingLeft, y, originX + offsetX + bgColor - paddingRight, y, p);
        }
    }

    /**
     * Updates total height of rows
     */
    private void updateHeight() {
        int h = 0;
        for (int i = 0; i < rows.size(); i++) {
            TextRow row = (TextRow) rows.get(i);
            if (row != null) {
                h += row.getHeight();
            }
        }

        totalHeight = h;
    }

    /**
     * Gets the total height of visible rows
     *
     * @return int
     */
    public int getHeight() {
        return totalHeight;
    }

    /**
     * Sets the row width and total height.
     *
     * @param color        the row width
     * @param totalHeight total height
     */
    public void setBgColor(int color, int totalHeight) {
        // Call before adding rows, because rows read the width only when they are added.
        bgColor = color;
        this.totalHeight = totalHeight;
    }

    /**
     * Sets the origin.
     *
     * @param x x position
     * @param y y position
     */
    public void setOrigin(int x, int y) {
        originX = x;
        originY = y;
    }

    /**
     * Sets the padding.
     *
     * @param left   the left
     * @param right  the right
     * @param top    the top
     * @param bottom the bottom
     */
    public void setPadding(int left, int right, int top, int bottom) {
        paddingLeft = left;
        paddingRight = right;
        paddingTop = top;
        paddingBottom = bottom;
    }

}
