/*
 * A TextRow with a light background whose texts are drawn as equal-width cells divided by thin
 * vertical lines.
 */
package com.pelmebex.common.trend;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.ArrayList;

public class TrendGrid extends TextRow {
	public TrendGrid() {
		textSize = 22;
		bgColor = Color.parseColor("#f3f3f3");
	}
	
	/**
	 * Keeps the caller's list as the row's texts.
	 */
	public void setItems(ArrayList items) {
		texts = items;
	}
	
	@Override
	public void draw(Canvas canvas, Paint paint, int currentItem, int offset) {
		super.draw(canvas, paint, currentItem, offset);
		ensureTexts();
		
		int length = texts.size();
		if (length > 0) {
			paint.setStrokeWidth(1);
			paint.setColor(Color.parseColor("#dfdfdf"));
			// With width 300 and three texts, dividers fall at 100 and 200, shifted by originX
			// plus currentItem.
			float hSpace = width / length;
			float sx, sy, ey;
			// Starting at 1 leaves out a line on the left edge.
			for (int i = 1; i < length; i++) {
				sx = i * hSpace + (originX + currentItem);
				sy = originY + offset;
				ey = sy + height;
				canvas.drawLine(sx, sy, sx, ey, paint);
			}
		}
	}
}
