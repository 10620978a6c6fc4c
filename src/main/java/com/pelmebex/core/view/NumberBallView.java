/*
 * Draws 33 two-digit number balls on a set of concentric grey discs. One ball sits at the center,
 * and four rings of eight balls surround it. layoutType picks one of four fixed label orders. Any
 * label found in selectedNumbers is drawn as a filled red ball with white text; the others are
 * white balls with red text.
 */
package com.pelmebex.core.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.TextView;

import com.pelmebex.common.util.CommonUtils;

import java.util.ArrayList;

public class NumberBallView extends TextView {
	private Paint paint = null;
	public int minValue = 0;
	public int maxValue = 0;
	public int offset = 0;
	/**
	 * Base length unit in pixels. It scales the view size, the background discs, the ring
	 * distances, the ball radius and the text size.
	 */
	public int unitSize = 32;

	/**
	 * Holds String labels. onDraw calls contains with two-digit strings such as "05", so items
	 * must be in that same form to count as selected.
	 */
	public ArrayList selectedNumbers = new ArrayList();
	public int layoutType = 1;

	public NumberBallView(Context context) {
		super(context);
		init();
	}

	private void init() {
		paint = new Paint();
		paint.setAntiAlias(true);
		unitSize = CommonUtils.dpToPxHalfScale(getContext(), 32f);
	}

	/**
	 * Silently ignores a negative start, an end not greater than start, or a null or empty items
	 * array. Otherwise it replaces the whole selection with the items.
	 */
	public void setRangeAndItems(int start, int end, String[] items) {
		if (start < 0)
			return;
		if (end <= start)
			return;
		if (items == null)
			return;
		if (items.length <= 0)
			return;
		this.minValue = start;
		this.maxValue = end;
		this.selectedNumbers.clear();
		for (int i = 0; i < items.length; i++) {
			this.selectedNumbers.add(items[i]);
		}
		requestLayout();
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The view is always a fixed square of 22 units, ignoring the measure specs. With unitSize
		// 32 that is 704 px.
		int size = unitSize * 11 * 2;

		setMeasuredDimension(size, size);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Five discs with radii of 10, 8, 6, 4 and 2 units are drawn from largest to smallest, so
		// each smaller disc overlays the one before it.
		final int[] bgColors = new int[] { 0xFFF8F8F8, 0xFFF0F0F0, 0xFFE8E8E8,
				0xFFE0E0E0, 0xFFD8D8D8

		};
		final int bgCount = bgColors.length;
		for (int i = 0; i < bgCount; i++) {
			paint.setColor(bgColors[i]);
			canvas.drawCircle(getWidth() / 2, getHeight() / 2, unitSize
					* (5.0f - i) * 2.0f, paint);
		}

		String[] numbers;

		// Values other than 9, 17 and 33 fall back to plain ascending order.
		if (layoutType == 9) {
			numbers = new String[] { "09", "07", "30", "02", "18", "25", "24",
					"10", "22", "19", "14", "29", "26", "11", "03", "23", "13",
					"31", "21", "32", "17", "05", "15", "16", "01", "12", "04",
					"06", "08", "28", "27", "20", "33" };
		} else if (layoutType == 17) {
			numbers = new String[] { "17", "07", "22", "23", "18", "27", "32",
					"01", "06", "19", "12", "03", "15", "05", "20", "33", "29",
					"31", "04", "16", "10", "28", "02", "21", "24", "11", "30",
					"26", "25", "08", "14", "13", "09" };
		} else if (layoutType == 33) {
			numbers = new String[] { "33", "13", "21", "11", "27", "07", "17",
					"01", "31", "20", "12", "22", "06", "26", "16", "32", "02",
					"03", "29", "05", "23", "09", "25", "15", "19", "30", "04",
					"28", "10", "24", "08", "18", "14" };
		} else {
			numbers = new String[] { "01", "02", "03", "04", "05", "06", "07",
					"08", "09", "10", "11", "12", "13", "14", "15", "16", "17",
					"18", "19", "20", "21", "22", "23", "24", "25", "26", "27",
					"28", "29", "30", "31", "32", "33" };
		}
		paint.setFakeBoldText(true);
		paint.setTextSize(unitSize / 1.15f);
		// Centering uses the width of the first label for every ball, which assumes all labels
		// have the same width.
		float offsetX = paint.measureText(numbers[0]) / 2;
		float offsetY = (unitSize / 2) - 3;
		float centerX = getWidth() / 2;
		float centerY = getHeight() / 2;
		// The first entry of the chosen order always takes the center position.
		String num = numbers[0];
		float radius = unitSize * 0.825f;
		if (selectedNumbers.contains(num)) {
			paint.setColor(0xFFFF0000);
			canvas.drawCircle(centerX, centerY, radius, paint);
			paint.setColor(0xFFFFFFFF);
			canvas.drawText(num, centerX - offsetX, centerY + offsetY, paint);
		} else {
			paint.setColor(0xFFFFFFFF);
			canvas.drawCircle(centerX, centerY, radius, paint);
			paint.setColor(0xFFFF0000);
			canvas.drawText(num, centerX - offsetX, centerY + offsetY, paint);
		}
		// Four rings of eight positions give 32 balls. The index i * 8 + j + 1 covers entries 1 to
		// 32, after the center.
		for (int i = 0; i < 4; i++) {
			for (int j = 0; j < 8; j++) {
				float degree = 38.485f * j;
				// The ring distance is 2 × (1.5 + i) units. With unitSize 32 the rings sit at 96,
				// 160, 224 and 288 px from the center.
				float distance = (unitSize * (1.5f + i)) * 2;
				float x = (float) (getWidth() / 2 + Math.cos(degree)
						* distance);
				float y = (float) (getHeight() / 2 + Math.sin(degree) * distance);

				String n = numbers[i * 8 + j + 1];
				if (selectedNumbers.contains(n)) {
					paint.setColor(0xFFFF0000);
					canvas.drawCircle(x, y, radius, paint);
					paint.setColor(0xFFFFFFFF);
					canvas.drawText(n, x - offsetX, y + offsetY, paint);
				} else {
					paint.setColor(0xFFFFFFFF);
					canvas.drawCircle(x, y, radius, paint);
					paint.setColor(0xFFFF0000);
					canvas.drawText(n, x - offsetX, y + offsetY, paint);
				}
			}
		}

		super.onDraw(canvas);
	}
}
