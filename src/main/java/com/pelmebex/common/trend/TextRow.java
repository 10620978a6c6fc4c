package com.pelmebex.common.trend;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;

/**
 * Header row: a background rectangle plus texts spread across equal-width columns.
 */
public class TextRow {
    protected int bgColor = 0;
    protected int textSize = 28;
    protected int textColor = 0xFF555555;
    protected int width = 0;
    protected int height = 0;
    protected int originX = 0;
    protected int originY = 0;
    protected int paddingLeft = 0;
    protected int paddingRight = 0;
    protected int paddingTop = 0;
    protected int paddingBottom = 0;
    /**
     * Holds String values; each one is cast when drawn.
     */
    ArrayList texts = new ArrayList();

    /**
     * Draws the row background and its texts.
     *
     * @param canvas  the canvas
     * @param p       the p
     * @param offsetX the offset x
     * @param offsetY the offset y
     */
    public void draw(Canvas canvas, Paint p, int offsetX, int offsetY) {
        // The background is filled even when there are no texts.
        p.setColor(bgColor);

        // 填充背景色
        canvas.drawRect(originX + offsetX + paddingLeft,
                originY + offsetY + paddingTop,
                originX + offsetX + width - paddingRight,
                originY + offsetY + height - paddingBottom, p);

        ensureTexts();

        if (texts.size() > 0) {
            // 填充字符串
            int total = texts.size();
            // Integer division: width 100 with 3 texts gives columns of 33.
            float colWidth = width / total;
            // 通过比例得出标题大小
            float size = textSize * TrendSettings.getInstance().getScale();
            // 居中
            float y = paddingTop + height - paddingBottom + size;
            y *= 0.5f;
            y += originY + offsetY;

            // 颜色
            p.setColor(textColor);
            // 大小
            float originSize = p.getTextSize();
            p.setTextSize(size);

            String text;
            for (int i = 0; i < total; i++) {
                text = (String) texts.get(i);
                canvas.drawText(text, originX + offsetX + colWidth * i + (colWidth - p.measureText(text)) * 0.5f, y, p);
            }
            // Restore the caller's text size, because the Paint is shared.
            p.setTextSize(originSize);
        }
    }

    /**
     * Sets the header width
     *
     * @param width
     */
    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * Gets the height.
     *
     * @return the height
     */
    public int getHeight() {
        return height;
    }

    /**
     * Sets the header height.
     *
     * @param h the new height
     */
    public void setHeight(int h) {
        height = h;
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
     * Ensure texts available
     */
    protected void ensureTexts() {
        if (texts == null) {
            texts = new ArrayList();
        }
    }
}
