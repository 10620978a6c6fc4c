package com.pelmebex.common.trend;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * What the trend chart draws when all of it fits: texts and marker colours by table row (-1 = the
 * header), left to right; texts at one spot (an omission count under a drawn ball) in drawing order.
 */
public class DrawnChart {
    private final TreeMap<Integer, List<Object[]>> texts = new TreeMap<>();
    private final TreeMap<Integer, List<Integer>> circles = new TreeMap<>();
    private final int spacing = TrendSettings.getInstance().getScaledSpacing();
    private final int cell = TrendSettings.getInstance().getScaledHeight();
    private final float digitSize = TrendSettings.getInstance().getScaledSize() * 1.1f;

    private final Canvas canvas = new Canvas() {
        @Override
        public void drawText(String text, float x, float y, Paint paint) {
            texts.computeIfAbsent(row(y), r -> new ArrayList<>()).add(new Object[] {x, text, paint.getTextSize()});
        }

        @Override
        public void drawCircle(float cx, float cy, float radius, Paint paint) {
            circles.computeIfAbsent(row(cy), r -> new ArrayList<>()).add(paint.getColor());
        }
    };

    private int row(float y) {
        return y < spacing ? -1 : (int) ((y - spacing) / cell);
    }

    /** The chart as the trend view shows it, laid out large enough to hold it all. */
    public static DrawnChart of(TrendView view) {
        DrawnChart chart = new DrawnChart();
        view.layout(0, 0, 100000, 100000);
        view.resetView();
        view.draw(chart.canvas);
        return chart;
    }

    /** The chart TrendChartBuilder holds, drawn from the origin. */
    public static DrawnChart ofChart() {
        DrawnChart chart = new DrawnChart();
        TrendChartBuilder.getInstance().draw(chart.canvas, new Paint(), new Rect(0, 0, 100000, 100000));
        return chart;
    }

    private List<String> select(int row, boolean digitsOnly) {
        List<Object[]> line = new ArrayList<>(texts.getOrDefault(row, new ArrayList<>()));
        line.sort((a, b) -> Float.compare((Float) a[0], (Float) b[0]));
        List<String> result = new ArrayList<>();
        for (Object[] t : line)
            if (!digitsOnly || (Float) t[2] == digitSize)
                result.add((String) t[1]);
        return result;
    }

    public List<String> row(int row) {
        return select(row, false);
    }

    /** The omission counts drawn in the cells of a row. */
    public List<String> digits(int row) {
        return select(row, true);
    }

    public int rowCount() {
        return texts.size() - (texts.containsKey(-1) ? 1 : 0);
    }

    /** Whether a circle marker of this colour is drawn in the row. */
    public boolean hasCircle(int row, int color) {
        return circles.getOrDefault(row, new ArrayList<>()).contains(color);
    }
}
