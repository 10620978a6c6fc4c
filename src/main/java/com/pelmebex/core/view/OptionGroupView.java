/*
 * Lays out a titled grid of option buttons, in a fixed number of equal-width columns. addItem
 * registers each child for clicks. onMeasure sizes the title and items and adds one row height for
 * every columns items; onLayout places them in the same order. The first item works as a fallback
 * choice: picking it clears the others, and deselecting the last other item selects it again.
 * multiSelect decides whether other items may stay selected together.
 */
package com.pelmebex.core.view;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.pelmebex.common.util.CommonUtils;
import com.pelmebex.core.ColorIds;
import com.pelmebex.core.DrawableRes;

import java.util.ArrayList;

public class OptionGroupView extends ViewGroup implements View.OnClickListener {
	private TextView titleView = null;
	/**
	 * Only items added through addItem. The title is also a child view but is kept out of this
	 * list.
	 */
	private ArrayList subItems = new ArrayList();
	public int columns = 4;
	public int itemWidth = 0;
	public int spacing = 10;
	/**
	 * Stored from create but not read by the selection logic.
	 */
	public int defaultSelected = -1;
	public boolean multiSelect = false;

	public OptionGroupView(Context context) {
		super(context);
		init();
	}

	private void init() {
		spacing = CommonUtils.dpToPxHalfScale(getContext(), 10);
		setBackgroundColor(0xFFFFFFFF);
		setBackgroundResource(DrawableRes.bg6);
		int pad = CommonUtils.dpToPxHalfScale(getContext(), 40);
		setPadding(pad, pad, pad, pad);
	}

	/**
	 * Adds the view as a child on every call, so calling it twice leaves both title views in the
	 * group.
	 */
	public void setTitle(TextView titleView) {
		this.titleView = titleView;
		addView(this.titleView);
	}

	public void setTitle(String title) {
		if (titleView == null) {
			titleView = new TextView(getContext());
			titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			titleView.setText(title);
			titleView.setPadding(0, 0, 0,
					CommonUtils.dpToPxHalfScale(getContext(), 20));
			titleView.setTextColor(getResources().getColor(ColorIds.black2));
			setTitle(titleView);

		} else {
			titleView.setText(title);
		}
		requestLayout();
	}

	/**
	 * A null view is skipped, but a layout pass is still requested.
	 */
	public void addItem(TextView tv) {
		if (tv != null) {
			tv.setOnClickListener(this);
			subItems.add(tv);
			addView(tv);
		}
		requestLayout();
	}

	public ArrayList getSubItems() {
		return subItems;
	}

	/**
	 * Returns null when the list is empty or the index is at or past its end. A negative index is
	 * not checked and throws from ArrayList.get.
	 */
	public TextView getItem(int index) {
		TextView item = null;
		if (subItems != null && subItems.size() > 0 && index < subItems.size()) {
			item = (TextView) subItems.get(index);
		}
		return item;
	}

	/**
	 * Throws ClassCastException for an item that is not a ParamView, such as the number input
	 * added by create.
	 */
	public ParamView getParamItem(int index) {
		return (ParamView) getItem(index);
	}

	/**
	 * Selects selectedIndex. deselectFirst clears item 0, and deselectOthers clears every other
	 * item. For example, (true, false, 2) selects 2, clears 0 and leaves 1 and 3 unchanged. An
	 * index at or past the end does nothing.
	 */
	public void selectItem(boolean deselectFirst, boolean deselectOthers,
			int selectedIndex) {
		if (subItems != null && subItems.size() > 0) {
			if (selectedIndex < subItems.size()) {
				if (deselectFirst) {
					((TextView) subItems.get(0)).setSelected(false);
				}
				for (int i = 0; i < subItems.size(); i++) {
					TextView tv = (TextView) subItems.get(i);
					if (selectedIndex == i) {
						tv.setSelected(true);
					} else if (i == 0 && deselectFirst) {
						tv.setSelected(false);
					} else if (deselectOthers) {
						tv.setSelected(false);
					}
				}
			}
		}
	}

	/**
	 * Returns true when item 0 is selected, or when no item after it is selected. The loop starts
	 * at 1 because item 0 is covered by the first check.
	 */
	public boolean isNoneSelected() {
		boolean flag = true;
		if (subItems.size() > 0 && ((TextView) subItems.get(0)).isSelected()) {
			flag = true;
		} else {
			for (int i = 1; i < subItems.size(); i++) {
				TextView tv = (TextView) subItems.get(i);
				if (tv.isSelected()) {
					flag = false;
				}
			}
		}
		return flag == true;
	}

	public void selectDefault() {
		if (isNoneSelected()) {
			// Falls back to item 0 and clears every other item.
			selectItem(false, true, 0);
		}
	}

	public static EditText createNumberInput(Context context) {
		EditText editText = new EditText(context);
		editText.setBackgroundResource(DrawableRes.common_round_bg);
		editText.setText("0");
		editText.setSingleLine();
		editText.setInputType(InputType.TYPE_CLASS_NUMBER);
		editText.setGravity(Gravity.CENTER);
		editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
		editText.setTextColor(context.getResources().getColor(ColorIds.black2));
		return editText;
	}

	/**
	 * Options are added only when items and des are both non-null and of equal length. Only the
	 * first option starts selected. The number input, if requested, goes last and so takes the
	 * final grid cell.
	 */
	public static OptionGroupView create(Context context, String title,
			int columnCount, int defaultSelectIndex, boolean hasEdit,
			boolean multiSelect, String[] items, String[] des) {
		OptionGroupView groupView = new OptionGroupView(context);
		groupView.columns = columnCount;
		groupView.multiSelect = multiSelect;
		groupView.defaultSelected = defaultSelectIndex;
		if (!TextUtils.isEmpty(title)) {
			groupView.setTitle(title);
		}

		if (des != null && items != null) {
			if (des.length == items.length) {
				for (int i = 0; i < des.length; i++) {
					ParamView item = ParamView.createParam(context, items[i],
							i == 0 ? true : false, des[i]);
					groupView.addItem(item);
				}
			}
		}

		if (hasEdit) {
			groupView.addItem(createNumberInput(context));
		}

		return groupView;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int mearsuedHeight = 0;
		int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);

		// Width left after padding and column gaps, shared evenly among the columns. For a width
		// of 1000, padding of 40 on each side, spacing 10 and 4 columns: (1000 − 80 − 30) / 4 =
		// 222.
		itemWidth = measuredWidth - getPaddingLeft() - getPaddingRight()
				- (columns - 1) * spacing;
		itemWidth /= columns;
		int itemHeight = 0;
		if (titleView != null) {
			itemHeight = (int) (titleView.getTextSize() * 1.25f
					+ titleView.getPaddingTop() + titleView.getPaddingBottom());
			titleView.measure(
					MeasureSpec.makeMeasureSpec(measuredWidth,
							MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
			mearsuedHeight = itemHeight;
		}

		// Gap between the title and the first row, even when there is no title.
		mearsuedHeight += spacing;

		int itemCount = 0;
		for (Object obj : subItems) {
			if (obj != null) {
				TextView v = (TextView) obj;
				// Item height comes from text size × 1.25 plus vertical padding, not from the
				// item's own measurement.
				itemHeight = (int) (v.getTextSize() * 1.25f
						+ v.getPaddingTop() + v.getPaddingBottom());
				v.measure(MeasureSpec.makeMeasureSpec(itemWidth,
						MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(
						itemHeight, MeasureSpec.EXACTLY));
				// a new row starts at every multiple of columns
				if (itemCount % columns == 0) {
					mearsuedHeight += spacing + itemHeight;
				}
				itemCount += 1;
			}
		}

		// The height ignores the height spec and adds the padding to the title and row heights.
		setMeasuredDimension(measuredWidth, getPaddingTop()
				+ getPaddingBottom() + mearsuedHeight);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		int xOffset = getPaddingLeft();
		int yOffset = getPaddingTop();
		if (titleView != null) {
			titleView.layout(xOffset, yOffset,
					xOffset + titleView.getMeasuredWidth(), yOffset
							+ titleView.getMeasuredHeight());
			yOffset += titleView.getMeasuredHeight();
		}

		int childCCount = 0;
		for (Object obj : subItems) {
			if (obj != null) {
				TextView v = (TextView) obj;
				v.layout(xOffset, yOffset, xOffset + itemWidth, yOffset
						+ v.getMeasuredHeight());
				childCCount += 1;
				// After every columns items the position wraps to the left padding and moves down
				// by one row. onMeasure counts rows the same way.
				if (childCCount % columns == 0) {
					xOffset = getPaddingLeft();
					yOffset += spacing + v.getMeasuredHeight();
				} else {
					xOffset += itemWidth + spacing;
				}
			}
		}

	}

	@Override
	public void onClick(View view) {
		// A tap on item 0 selects it and clears the rest. A tap on a selected item after 0
		// deselects it, then falls back to item 0 if nothing else stays selected. A tap on an
		// unselected item selects it and clears item 0, and in single-select mode it also clears
		// the others. Any exception here is swallowed.
		try {
			if (view instanceof ParamView) {
				ParamView bt = (ParamView) view;
				for (int i = 0; i < subItems.size(); i++) {
					Object obj = subItems.get(i);
					if (bt.equals(obj)) {
						if (i == 0) {
							if (!bt.isSelected()) {
								selectItem(false, true, 0);
							}
						} else if (bt.isSelected()) {
							bt.setSelected(false);
							selectDefault();
						} else {
							selectItem(true, !multiSelect, i);
						}
					}
				}
				// Runs after the selection update, for every ParamView tap.
				bt.playPressAnimation();
			} else if (view instanceof EditText) {

			}
		} catch (Exception e) {
		}
	}
}
