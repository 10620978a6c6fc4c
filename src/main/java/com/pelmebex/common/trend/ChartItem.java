package com.pelmebex.common.trend;

import com.pelmebex.core.app.KeyValue;

import java.util.ArrayList;

/**
 * Plain layout record for one chart item; fields are public and are set either directly or by the
 * constructors below.
 */
public class ChartItem {
    public String name = "";

    public String label = "";

    public int originX = 0;

    public int columnStart = 0;
    public int rowStart = 0;

    public int span = 0;

    public int lineWidth = 0;
    public int spanStart = 0;

    public int lineStart = 0;
    public int offset = 0;

    public int gap = 0;

    public boolean visible = false;

    /**
     * Raw list; addMarks puts only non-null Marker values in it.
     */
    public ArrayList marks = new ArrayList();

    public ArrayList listeners = new ArrayList();

    public ChartItem() {

    }

    /**
     * Instantiates a new chart item.
     *
     * @param name   the name
     * @param label  the label
     * @param col    the col
     * @param row    the row
     * @param total  the total
     */
    public ChartItem(String name, String label, int col, int row, int total) {
        // Single-cell item: span is 1, and span start and line start are both 0.
        this.name = name;
        this.label = label;
        columnStart = col;
        rowStart = row;
        lineWidth = total;
        span = 1;
        spanStart = 0;
        lineStart = 0;
        gap = 0;
    }

    public ChartItem(String name, String label, int col, int row, int total, int current) {
        this.name = name;
        this.label = label;
        columnStart = col;
        rowStart = row;
        span = 1;
        lineWidth = total;
        // Unlike the five-argument form, span start is 1 and line start takes current.
        spanStart = 1;
        lineStart = current;
        gap = 0;
    }

    public ChartItem(String name, String label, int col, int row, int span, int total, int separator) {
        this.name = name;
        this.label = label;
        columnStart = col;
        rowStart = row;
        this.span = span;
        lineWidth = total;
        // Span start and line start copy span and total, so they equal the item's full extent.
        spanStart = this.span;
        lineStart = this.lineWidth;
        gap = separator;
    }


    /**
     * Adds the non-null marks.
     *
     * @param m the marks
     */
    public void addMarks(Marker... m) {
        for (int i = 0; i < m.length; i++) {
            // Null marks are skipped here, while addListeners keeps null entries.
            if (m[i] != null) {
                marks.add(m[i]);
            }
        }
    }

    /**
     * Adds the listeners.
     *
     * @param m the listeners
     */
    public void addListeners(KeyValue... m) {
        for (int i = 0; i < m.length; i++) {
            listeners.add(m[i]);
        }
    }

    /**
     * True when the item has no gap, a positive row start and no offset.
     *
     * @param item
     * @return
     */
    public static boolean isVisible(ChartItem item) {
        // Reads only gap, rowStart and offset; the visible field plays no part. A rowStart of 0 is
        // never visible.
        if (item.gap <= 0 && item.rowStart > 0 && item.offset <= 0) return true;
        return false;
    }
}
