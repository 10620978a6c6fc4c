/*
 * Draws a lottery result as wrapped rows of number cells. Depending on the record type, each label
 * is white text on a red or blue circle, or bold black text with no circle. setLotteryResult
 * flattens the record into the labels list and widens cellWidth to fit the widest label; onMeasure
 * turns cellWidth and the gaps into a column and row count for the available width; onDraw walks
 * the labels and wraps using the same widths. Text widths come from a cache that is reset whenever
 * the paint in use changes, and the paints must exist before setLotteryResult runs, which the
 * constructors ensure.
 */
package com.pelmebex.core.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.pelmebex.common.lottery.model.DualRecord;
import com.pelmebex.common.lottery.model.PlainRecord;
import com.pelmebex.common.lottery.model.Record;
import com.pelmebex.common.lottery.model.RedRecord;
import com.pelmebex.core.ColorIds;
import com.pelmebex.core.DimenIds;

import java.util.ArrayList;
import java.util.HashMap;

public class LotteryResultView extends View {

	private float scale = 1.0f;
	private int cellWidth;
	private int cellSize;
	private int horizontalGap;
	private int verticalGap;
	private int itemCount;
	private int columnCount;
	private int rowCount;
	private ArrayList labels = new ArrayList();

	private Record lotteryResult;
	private TextPaint boldBlackPaint;
	private TextPaint whitePaint;
	private Paint redPaint;
	private Paint bluePaint;

	private HashMap widthCache = new HashMap();
	private int paintHash = 0;

	public LotteryResultView(Context context) {
		super(context);
		initPaints();
	}

	public LotteryResultView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaints();
	}

	public void setScale(float scale) {
		this.scale = scale;
		initPaints();
		requestLayout();
	}

	public void setLotteryResult(Record lotteryResult) {
		this.lotteryResult = lotteryResult;
		labels.clear();
		TextPaint paint = null;
		// For a DualRecord the red values come first and the blue ones after; onDraw relies on
		// this order to colour the first red.length circles red.
		if (lotteryResult instanceof DualRecord) {
			DualRecord dualRecord = (DualRecord) lotteryResult;
			for (String red : dualRecord.red) {
				labels.add(red);
			}
			for (String blue : dualRecord.blue) {
				labels.add(blue);
			}
			paint = whitePaint;
		} else if (lotteryResult instanceof RedRecord) {
			RedRecord redRecord = (RedRecord) lotteryResult;
			for (String red : redRecord.values) {
				labels.add(red);
			}
			paint = whitePaint;
		} else if (lotteryResult instanceof PlainRecord) {
			PlainRecord plainRecord = (PlainRecord) lotteryResult;
			for (String d : plainRecord.values) {
				labels.add(d);
			}
			paint = boldBlackPaint;
		}

		itemCount = lotteryResult.size();

		this.cellWidth = (int) getResources().getDimension(DimenIds.size32);
		int w = this.cellWidth;
		for (String text : (ArrayList<String>) labels) {
			float width = measureTextCached(text, paint);
			w = Math.max((int) width, w);
		}
		// A label wider than the base cell adds 10 extra pixels: a base of 64 and a widest label
		// of 70 give 80, while labels that all fit within 64 keep 64.
		this.cellWidth = (w == this.cellWidth ? w : (w + 10));

		requestLayout();
	}

	private void initPaints() {
		Resources resources = getResources();
		horizontalGap = (int) resources.getDimension(DimenIds.size2);
		verticalGap = (int) resources.getDimension(DimenIds.size8);
		cellSize = (int) resources.getDimension(DimenIds.size32);
		// This undoes any widening done by setLotteryResult, so after setScale the cell width is
		// the base size until a result is set again.
		cellWidth = cellSize;

		boldBlackPaint = new TextPaint();
		boldBlackPaint.setTextSize(resources.getDimension(DimenIds.fontsize30));
		boldBlackPaint.setTypeface(Typeface.DEFAULT_BOLD);
		boldBlackPaint.setAntiAlias(true);
		boldBlackPaint.setColor(resources.getColor(ColorIds.black));

		whitePaint = new TextPaint();
		whitePaint.setTextSize(resources.getDimension(DimenIds.fontsize16));
		whitePaint.setTypeface(Typeface.DEFAULT_BOLD);
		whitePaint.setAntiAlias(true);
		whitePaint.setColor(resources.getColor(ColorIds.white));

		bluePaint = new Paint();
		bluePaint.setAntiAlias(true);
		bluePaint.setColor(resources.getColor(ColorIds.blue2));

		redPaint = new Paint();
		redPaint.setAntiAlias(true);
		redPaint.setColor(resources.getColor(ColorIds.red1));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (itemCount == 0) {
			setMeasuredDimension(0, 0);
		} else {
			final int displayWidth;
			final int mode = MeasureSpec.getMode(widthMeasureSpec);
			if (mode == MeasureSpec.EXACTLY) {
				displayWidth = MeasureSpec.getSize(widthMeasureSpec);
			} else if (mode == MeasureSpec.AT_MOST) {
				// Example: 7 items, cellWidth 64 and gap 4 give a natural width of 7*64 + 6*4 =
				// 472; an AT_MOST limit of 300 yields 300.
				displayWidth = Math.min(MeasureSpec.getSize(widthMeasureSpec), ((itemCount * cellWidth) + (itemCount - 1) * horizontalGap));
			} else if (mode == MeasureSpec.UNSPECIFIED) {
				displayWidth = (itemCount * cellWidth) + (itemCount - 1) * horizontalGap;
			} else {
				displayWidth = 0;
			}

			// Adding one gap allows for the last column having no gap after it: a width of 300
			// gives (4 + 300) / 68 = 4 columns, and 7 items then need 2 rows. At least one column
			// is kept even when the width is less than one cell.
			columnCount = Math.max(1, (horizontalGap + displayWidth) / (cellWidth + horizontalGap));
			rowCount = itemCount / columnCount + ((itemCount % columnCount) == 0 ? 0 : 1);

			// Each row is one cell plus the gap above it, with one extra gap at the bottom.
			setMeasuredDimension(displayWidth, (verticalGap + cellSize) * rowCount + verticalGap);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (itemCount == 0) {
			return;
		}

		DualRecord dualRecord = null;
		boolean dualMode = false;
		boolean redMode = true;
		TextPaint paint = null;
		if (lotteryResult instanceof DualRecord) {
			dualMode = true;
			dualRecord = (DualRecord) lotteryResult;
			paint = whitePaint;
		} else if (lotteryResult instanceof RedRecord) {
			paint = whitePaint;
		} else if (lotteryResult instanceof PlainRecord) {
			paint = boldBlackPaint;
			redMode = false;
		}

		// Widths cached under another paint are dropped before measuring with this one.
		if (paintHash != paint.hashCode()) {
			widthCache.clear();
			paintHash = paint.hashCode();
		}

		float horizontalOffset = 0;
		float verticalOffset = verticalGap;
		float availableWidth = getMeasuredWidth();
		float ff = paint.descent() - paint.ascent();
		// Distance from the cell bottom to the baseline that centres the text's ascent-to-descent
		// box vertically within cellSize.
		float textLift = paint.descent() + (cellSize - ff) / 2.0f;
		String text;
		for (int i = 0; i < labels.size(); i++) {
			text = (String) labels.get(i);
			float newLeft = horizontalOffset + cellWidth;
			float bottom = verticalOffset + cellSize;
			if (redMode == true) {
				boolean red = true;
				if (dualMode == true) {
					red = (i < dualRecord.red.length);
				}
				// The circle's radius is half the cell width and it is centred in the cell; for a
				// dual record, labels are red up to index red.length and blue after that.
				canvas.drawCircle((horizontalOffset + newLeft) / 2.0f, (verticalOffset + bottom) / 2.0f, cellWidth / 2, (red == true ? redPaint : bluePaint));
			}
			float textWidth = measureTextCached(text, paint);
			float dx = (cellWidth - textWidth) / 2.0f;
			canvas.drawText(text, horizontalOffset + dx, bottom - textLift, paint);
			horizontalOffset = newLeft + horizontalGap;
			// Wraps when the next cell would pass the measured width, which matches onMeasure's
			// column count: at width 300 the fifth cell would start at 272 and end at 336, so it
			// moves to the next row.
			if (horizontalOffset + cellWidth > availableWidth) {
				horizontalOffset = 0;
				verticalOffset += cellSize + verticalGap;
			}
		}
	}

	private final float measureTextCached(String text, TextPaint paint) {
		// Keyed by text only; the cache is emptied whenever a different paint is passed.
		if (paintHash != paint.hashCode()) {
			widthCache.clear();
			paintHash = paint.hashCode();
		}
		Float width = (Float) widthCache.get(text);
		if (width == null) {
			width = paint.measureText(text);
			widthCache.put(text, width);
		}
		return width;
	}
}
