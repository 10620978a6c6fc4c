/*
 * Draws a circular, selectable text badge. The factory methods build red or blue variants: they
 * pick fill and text colors, an optional text size and a scale factor, then set the initial
 * selection. At draw time the selection and enabled state choose among the public color fields. An
 * optional outer ring is painted first and the inner disc is painted over it, so only a band of
 * ringWidth stays visible. The text is then drawn on top by TextView.
 */
package com.pelmebex.core.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

public class CircleTextButton extends TextView {
	private Paint paint = null;

	/**
	 * Fill of the inner disc when selected. In the factories it also colors the outer ring, so a
	 * selected button shows one solid disc.
	 */
	public int selectedFillColor = 0;
	public int unselectedFillColor = 0;

	public int checkedTextColor = 0xFF4A4A4A;
	public int uncheckedTextColor = 0xFF4A4A4A;

	public int disabledFillColor = 0xFFF6F6F6;
	public int disabledTextColor = 0xFFBBBBBB;
	public int disabledRingColor = 0xFFF0F0F0;
	public int outerRingColor = 0xFFF8F8F8;

	/**
	 * Multiplies the text size to give the disc radius in onDraw and the side length in onMeasure
	 * when needCircle is set.
	 */
	public float textScale = 0.85f;
	/**
	 * Extra radius in pixels of the outer ring beyond the inner disc. init lowers it to 1 on
	 * screens of high density or below.
	 */
	public float ringWidth = 2.25f;
	public boolean showOuterRing = true;

	public int unusedSize = 0;

	// 创建红色文字(txt)
	public static CircleTextButton createRedText(Context context, String txt,
			boolean selected) {
		// Uses a text size of 12 sp. The DefaultSize variant passes 0, which keeps the TextView's
		// own size.
		return createRedText(context, txt, selected, 0.85f,
				TypedValue.COMPLEX_UNIT_SP, 12);
	}

	public static CircleTextButton createRedTextDefaultSize(Context context,
			String txt, boolean selected) {
		return createRedText(context, txt, selected, 0.85f,
				TypedValue.COMPLEX_UNIT_SP, 0);
	}

	public static CircleTextButton createRedText(Context context, String txt,
			float cfactor, boolean selected) {
		return createRedText(context, txt, selected, cfactor,
				TypedValue.COMPLEX_UNIT_SP, 0);
	}

	public static CircleTextButton createRedText(Context context, String txt,
			float cfactor, boolean selected, int txtsize) {
		return createRedText(context, txt, selected, cfactor,
				TypedValue.COMPLEX_UNIT_SP, txtsize);
	}

	// 创建红色文字(txt)
	public static CircleTextButton createRedText(Context context, String txt,
			boolean selected, float cfactor, int funit, int txtsize) {
		// Shared builder for the red variant. checkedTextColor equals unselectedFillColor and
		// uncheckedTextColor equals selectedFillColor, so selecting swaps text and fill colors.
		CircleTextButton button = new CircleTextButton(context);
		button.setText(txt);

		// 文字大小比例
		button.textScale = cfactor;

		// txtsize大于0表示要设置大小
		if (txtsize > 0) {
			button.setTextSize(funit, txtsize);
		}

		button.selectedFillColor = Color.parseColor("#ffe00000");
		button.unselectedFillColor = Color.parseColor("#FFfff0f0");

		button.checkedTextColor = Color.parseColor("#FFfff0f0");
		button.uncheckedTextColor = Color.parseColor("#ffe00000");

		// Replaces the default outer ring color. onDraw uses it only while the button is enabled
		// and not selected.
		button.setNeedShowOutRingColor(Color.parseColor("#ffd7d7"));
		button.setGravity(Gravity.CENTER);

		// 设置选中状态
		button.setSelected(selected);

		return button;
	}

	// 创建蓝色文字(txt)
	public static CircleTextButton createBlueSizedText(Context context,
			String txt, boolean selected) {
		return createBlueText(context, txt, selected, 0.85f,
				TypedValue.COMPLEX_UNIT_SP, 12);
	}

	public static CircleTextButton createBlueText(Context context, String txt,
			boolean selected) {
		return createBlueText(context, txt, selected, 0.85f,
				TypedValue.COMPLEX_UNIT_SP, 0);
	}

	public static CircleTextButton createBlueText(Context context, String txt,
			float cfactor, boolean selected) {
		return createBlueText(context, txt, selected, cfactor,
				TypedValue.COMPLEX_UNIT_SP, 0);
	}

	public static CircleTextButton createBlueText(Context context, String txt,
			float cfactor, boolean selected, int txtsize) {
		return createBlueText(context, txt, selected, cfactor,
				TypedValue.COMPLEX_UNIT_SP, txtsize);
	}

	// 创建蓝色文字
	public static CircleTextButton createBlueText(Context context,
			String txt, boolean selected, float cfactor, int funit, int txtsize) {
		// Blue counterpart of the red builder. It has the same swap between text and fill colors
		// and a different palette.
		CircleTextButton button = new CircleTextButton(context);
		button.setText(txt);

		// 文字大小比例
		button.textScale = cfactor;

		// txtsize大于0表示要设置大小
		if (txtsize > 0) {
			button.setTextSize(funit, txtsize);
		}

		button.selectedFillColor = Color.parseColor("#FF0080e0");
		button.unselectedFillColor = Color.parseColor("#FFeef9fe");

		// checkedTextColor决定装态选中后文字的显示颜色
		button.checkedTextColor = Color.parseColor("#FFeef9fe");
		button.uncheckedTextColor = Color.parseColor("#FF0080e0");

		button.setNeedShowOutRingColor(Color.parseColor("#d6f2fe"));
		button.setGravity(Gravity.CENTER);

		// 设置选中状态
		button.setSelected(selected);

		return button;
	}

	public CircleTextButton(Context context) {
		super(context);
		init();
	}

	private void init() {
		paint = new Paint();
		paint.setAntiAlias(true);
		setGravity(Gravity.CENTER);

		DisplayMetrics metrics = getResources().getDisplayMetrics();
		// Densities up to DENSITY_HIGH get a 1-pixel ring instead of the default 2.25.
		if (metrics.densityDpi <= DisplayMetrics.DENSITY_HIGH)
			ringWidth = 1f;
	}

	public void updateTextColor(boolean selected) {
		// The disabled color wins over the selection. Otherwise the text color follows the passed
		// flag, not isSelected() itself.
		int textColor = isEnabled() ? true == selected ? checkedTextColor
				: uncheckedTextColor : disabledTextColor;
		setTextColor(textColor);

	}

	public void toggleSelected() {
		// setSelected changes the state that onDraw reads, and invalidate asks for a redraw with
		// the new colors.
		setSelected(!isSelected());
		invalidate();
	}

	// 设置文字的边框颜色
	public void setNeedShowOutRingColor(int outringcolor) {
		outerRingColor = outringcolor;
		invalidate();
	}

	public void setNeedCircle(boolean needCircle) {
		this.needCircle = needCircle;
		// needCircle changes how onMeasure sizes the view, so a new layout pass is requested, not
		// just a redraw.
		requestLayout();
	}

	// 当此项被设置后,圆的大小将随文字变化
	private boolean needCircle = false;

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		if (!needCircle)
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		else {
			// Side length grows with the character count. For example, "12" at 36 px text and
			// textScale 0.85 gives 2 × 0.8 × 36 × 0.85 = 48.96, truncated to 48 px square.
			float size = getText().toString().length() * 0.80f
					* getTextSize() * textScale;
			setMeasuredDimension((int) size, (int) size);
		}

	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The radius depends only on text size and scale, not on the view's bounds, so a view that
		// is too small clips the circle.
		int radius = (int) (getTextSize() * textScale);
		if (showOuterRing) {
			// The ring is drawn before the inner disc. The disc then covers everything except the
			// outer ringWidth band.
			int bgColor = isEnabled() ? isSelected() ? selectedFillColor
					: outerRingColor : disabledRingColor;
			paint.setColor(bgColor);
			canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius
					+ ringWidth, paint);
		}

		int textboardColor = isEnabled() ? isSelected() ? selectedFillColor
				: unselectedFillColor : disabledFillColor;
		paint.setColor(textboardColor);

		canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius, paint);
		// Sets the text color during the draw, before super.onDraw paints the text, so the color
		// always matches the current selection.
		updateTextColor(isSelected());

		// 统一设置为加粗显示
		getPaint().setFakeBoldText(true);

		// TextView draws the text last, over both circles.
		super.onDraw(canvas);
	}

}
