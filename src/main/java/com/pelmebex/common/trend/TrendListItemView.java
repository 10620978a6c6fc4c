/*
 * ViewGroup that puts an optional icon and title on one line, then a grid of TextViews in a fixed
 * number of columns below them. onMeasure and onLayout walk the children in the same order: icon,
 * title to its right, a vertical gap, then grid rows, each as tall as its tallest cell and
 * followed by a gap. The views list tracks the grid children added by addViews, so clearViews can
 * remove them without touching the icon or the title.
 */
package com.pelmebex.common.trend;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmebex.common.util.CommonUtils;
import com.pelmebex.core.ColorIds;

import java.util.ArrayList;

/**
 * 具有标题的多个view ViewGroup
 */
public class TrendListItemView extends ViewGroup 
{
	/**
	 * Both are added as children by their setters and placed in the header line.
	 */
	private ImageView icon = null;
	private TextView title = null;
	
	/**
	 * Grid cells in the order they were added; the measure and layout loops cast this raw list to
	 * TextView.
	 */
	private ArrayList views = new ArrayList();
	
	/**
	 * Read on every measure and layout pass as a divisor, so it must stay at least 1.
	 */
	public int columns = 3;			/*列数*/
	/**
	 * Each constructor replaces these defaults with the result of dpToPxHalfScale for 18.
	 */
	private int verticalSpacing = 18;
	private int horizontalSpacing = 18;
	
	public TrendListItemView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initSpacing();
	}

	public TrendListItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initSpacing();
	}

	public TrendListItemView(Context context) {
		super(context);
		initSpacing();
	}
	
	/**
	 * 初始化水平和垂直间距
	 */
	private void initSpacing() 
	{
		verticalSpacing = CommonUtils.dpToPxHalfScale(getContext(), 18.0F);
		horizontalSpacing = CommonUtils.dpToPxHalfScale(getContext(), 18.0F);
	}
	
	/**
	 * 设置icon
	 */
	public void setIcon(ImageView iv) 
	{
		icon = iv;
		this.addView(icon);
	}

	/**
	 * 设置 TextView
	 */
	public void setTitle(TextView text) 
	{
		if (text != null) 
		{
			title = text;
			title.setTextColor(getResources().getColor(ColorIds.black1));
			this.addView(title);
		}
	}
	
	/**
	 * Each view is recorded in the grid list and added as a child, so grid order follows call
	 * order.
	 */
	public void addViews(TextView... views) 
	{
		for (TextView tv : views)
		{
			this.views.add(tv);
			this.addView(tv);
		}
	}
	
	/**
	 * The grid's TextViews are removed from this group and the grid list is emptied.
	 */
	public void clearViews()
	{
		for (TextView tv : (ArrayList<TextView>)views)
			this.removeView(tv);
		views.clear();
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) 
	{
		// UNSPECIFIED lets the icon and the cell heights size themselves to their content.
		int wrapContentSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		
		// Content height without padding; padding is added in setMeasuredDimension.
		int mh = 0;
		
		if (icon != null) {
			icon.measure(wrapContentSpec, wrapContentSpec);
			mh += icon.getMeasuredHeight();
		}
		
		int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();

		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		
		//只在宽度确定或有上限时测量子 view
		if (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST
				) 
		{
			if (title != null) 
			{
				int titleHeight = 0;
			
				if (icon != null) {
					titleHeight += icon.getMeasuredWidth();
				}

				// The title gets the width left beside the icon, and its height is forced to the
				// icon's height minus the top padding. Without an icon it takes its own height.
				int w = width - titleHeight;
				
				//measure title

				title.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), icon != null ? MeasureSpec.makeMeasureSpec(mh-getPaddingTop(), MeasureSpec.EXACTLY) : wrapContentSpec);
				if (icon == null)
					mh += title.getMeasuredHeight();
			}

			
			//增加垂直间距
			mh += verticalSpacing;
			
			// Taking columns - 1 gaps plus one more spacing off the width leaves width / columns -
			// spacing per cell, which is the block width less half a spacing on each side.
			int sepatatorWidth = horizontalSpacing * (columns - 1);
			int i = 0;
			int rowHeight = 0;
			for (TextView tv : (ArrayList<TextView>)views) 
			{
				if (tv == null) 
					continue;
				
				// Example: width 318, spacing 18 and 3 columns give (318 - 36 - 18) / 3 = 88 per
				// cell, the width that layout gives it. columns must be at least 1.
				int w = (width - sepatatorWidth - horizontalSpacing) / columns;
				
				tv.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), wrapContentSpec);

				// A row is as tall as its tallest cell. Null entries are skipped without advancing
				// the column count.
				if ((i % columns) == 0) {
					rowHeight = tv.getMeasuredHeight();
					mh += (rowHeight + verticalSpacing);
				} else if (tv.getMeasuredHeight() > rowHeight) {
					mh += tv.getMeasuredHeight() - rowHeight;
					rowHeight = tv.getMeasuredHeight();
				}
				
				i++;
			}
		}

		// Adds a trailing gap below the last row, but only when there are grid cells.
		if (views.size() > 0)
			mh += verticalSpacing;
		
		// Width comes straight from the spec, even in UNSPECIFIED mode; height is the content
		// total plus vertical padding.
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), getPaddingTop() + getPaddingBottom() + mh);	
	}	
	
	
	/**
	 * Uses the sizes from the last measure pass, so it assumes that pass saw the same width and
	 * column count.
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) 
	{
		
		int topOffset = getPaddingTop();
		int leftOffset = getPaddingLeft();
		int nextTop = topOffset;
		
		int nextleft = leftOffset;
		
		if (icon != null) 
		{
			icon.layout(nextleft, nextTop, nextleft+icon.getMeasuredWidth(),nextTop+icon.getMeasuredHeight());
			nextleft += icon.getMeasuredWidth();
		}
		
		if (title != null) 
		{		
			title.layout(nextleft, nextTop, nextleft+title.getMeasuredWidth(),nextTop+title.getMeasuredHeight());
			// With a title, the grid starts below the title's measured height; only when there is
			// no title does the icon's height move the grid down.
			nextTop += title.getMeasuredHeight();
		} else if (icon != null) {
			nextTop += icon.getMeasuredHeight();
		}
	
		nextTop += verticalSpacing;
					
		nextleft = getPaddingLeft();
		
		int sepatatorWidth = horizontalSpacing * (columns - 1);		
		int innerWidth = (r - l - getPaddingLeft()-getPaddingRight());
		// Example: inner width 318 and 3 columns give 106-wide blocks, and each cell is inset by
		// half a spacing on both sides, 9 + 88 + 9.
		int blockWidth = innerWidth / columns;
		int i = 0;
		int rowHeight = 0;
		for (TextView tv : (ArrayList<TextView>)views)
		{
			if (tv == null) 
				continue;
			
			tv.layout(nextleft+horizontalSpacing/2, nextTop, nextleft+blockWidth-horizontalSpacing/2,nextTop+tv.getMeasuredHeight());
			rowHeight = Math.max(rowHeight, tv.getMeasuredHeight());
			i++;
			
			// After every columns-th non-null cell, the next row starts below the tallest cell of
			// the finished row plus a gap, back at the left padding.
			if ((i % columns) == 0)
			{
				nextTop += (rowHeight + verticalSpacing);
				rowHeight = 0;
				nextleft = getPaddingLeft();
			}
			else
				
			{
				nextleft += blockWidth;
			}
		}
	}

}
