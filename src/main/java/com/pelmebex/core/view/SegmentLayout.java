/*
 * Horizontal segmented control: one row of equally wide text segments, one of which is highlighted
 * at a time. Segments are added as children and kept in segmentViews. A tap goes through onClick
 * to setSelectSome, which marks that segment as selected, stores its index and notifies the
 * listener. onMeasure splits the inner width evenly, onLayout places the segments side by side,
 * and onDraw paints the rounded frame, the highlight of the selected segment and the separators
 * beneath the child text.
 */
package com.pelmebex.core.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmebex.common.util.CommonUtils;
import com.pelmebex.core.ColorIds;

import java.util.ArrayList;

public class SegmentLayout extends LinearLayout implements View.OnClickListener {
	private AmountListener selectionListener;
	private TextView currentView = null;
	private ArrayList segmentViews = new ArrayList();
	/**
	 * Width of each segment, set in onMeasure and reused by onLayout and onDraw.
	 */
	private int segmentWidth = 0;
	
	private volatile int selectedIndex = 0;
	
	private Paint paint = null;
	public int fillColor = Color.WHITE;
	public int selectedColor = 0xffdcdcdc;
	public int backgroundColor = 0xffc8c7c7;

	public SegmentLayout(Context context) {
		super(context);
		initPaint();
	}
	
    public SegmentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint(){
        paint = new Paint();
        paint.setAntiAlias(true);
        // Giving the group a background, even a transparent one, makes the framework call onDraw
        // for it.
        setBackgroundColor(Color.TRANSPARENT);
        clearSegments();
    }
	
    public void setSegmentSelectionListener(AmountListener l){
    	this.selectionListener = l;
    }
	
	public void addSegment(Context context,String text){
		if(context==null||text==null){
			return;
		}
		addSegment(createSegmentView(context, text));
	}
	
	public void addSegment(TextView textView){
		if (textView != null) {
			textView.setOnClickListener(this);
			segmentViews.add(textView);
			addView(textView);
		}
		// Layout is requested even when a null view was ignored.
		requestLayout();
	}
	
	public void clearSegments(){
		segmentViews.clear();
		removeAllViews();
	}


    public ArrayList getSubItems(){
    	return segmentViews;
    }
    
    public void setSelectSome(int index){
    	// An index at or past the end is ignored, while a negative index deselects every segment
    	// without calling the listener. The listener fires even when the index was already
    	// selected.
    	if(segmentViews==null||segmentViews.size()<=0||index>=segmentViews.size()){
    		return;
    	}
        for(int i = 0;i<segmentViews.size();i++){
        	TextView segView = (TextView) segmentViews.get(i);
    		segView.setSelected(false);
        	if(index==i){
        		selectedIndex = i;
        		segView.setSelected(true);
        		if(this.selectionListener != null) this.selectionListener.onAmountChanged(index);
        	}
        }
        requestLayout();
    }
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int layoutWidth = MeasureSpec.getSize(widthMeasureSpec);
		// For example, 300px of inner width and three segments give 100px each; with no segments
		// the whole inner width is used.
		if(segmentViews.size()>0) segmentWidth = (layoutWidth-getPaddingLeft()-getPaddingRight())/segmentViews.size();
		else segmentWidth = layoutWidth-getPaddingLeft()-getPaddingRight();
		int layoutHeight = 0,i=0;
		for (Object object : segmentViews) {
			TextView segmentView = (TextView) object;
			if (segmentView != null) {
				// Each segment is 1.25 times its text size tall, plus its vertical padding.
				int childHeight = (int) (segmentView.getTextSize()*1.25f+segmentView.getPaddingTop()+segmentView.getPaddingBottom());
				segmentView.measure(MeasureSpec.makeMeasureSpec(segmentWidth, MeasureSpec.EXACTLY),
						MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
				// i % size is 0 only for the first segment, so the layout height is the first
				// segment's height plus padding.
				if(i%segmentViews.size()==0){
					layoutHeight=layoutHeight+childHeight;
				}
				i++;
			}
		}
		layoutHeight = layoutHeight+getPaddingTop()+getPaddingBottom();
		setMeasuredDimension(layoutWidth, layoutHeight);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int lAcc=getPaddingLeft();
		int tAcc=getPaddingTop();
		int right = segmentWidth;
		int i = 0;
		for (Object object : segmentViews) {
			TextView segmentView = (TextView) object;
			if(segmentView!=null){
				segmentView.layout(lAcc, tAcc, lAcc+right, tAcc+segmentView.getMeasuredHeight());
				i++;
				// The row wraps only after the last segment, so all segments sit in one row.
				if (i % segmentViews.size() == 0) {
					tAcc += segmentView.getMeasuredHeight();
					lAcc=getPaddingLeft();
				} else {
					lAcc += right;
				}
			}
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// A 3dp inset between the frame and the fill, and a 12dp corner radius for every rounded
		// shape.
		int paddingNum = CommonUtils.dpToPxHalfScale(getContext(), 3.0f);
		int paddingNumWhite = CommonUtils.dpToPxHalfScale(getContext(), 12.0f);

		paint.setColor(backgroundColor);
		RectF strokeRect = new RectF(getPaddingLeft(),getPaddingTop(),getWidth()-getPaddingRight(),getHeight()-getPaddingBottom());
    	
        canvas.drawRoundRect(strokeRect, paddingNumWhite, paddingNumWhite ,paint);
        
        paint.setColor(fillColor);
        RectF rectF = new RectF(getPaddingLeft()+paddingNum,getPaddingTop()+paddingNum,getWidth()-getPaddingRight()-paddingNum,getHeight()-getPaddingBottom()-paddingNum);
        
        canvas.drawRoundRect(rectF, paddingNumWhite,paddingNumWhite, paint);

		int left=getPaddingLeft()+paddingNum;
		int top=getPaddingTop()+paddingNum;
		int right=getWidth()-getPaddingRight()-paddingNum;
		int bottom=getHeight()-getPaddingBottom()-paddingNum;
		for (int i=0;i<segmentViews.size(); i++) {
			TextView segmentView = (TextView) segmentViews.get(i);

			if (segmentView.isSelected()) {
				paint.setColor(selectedColor);
				// first and last segments keep rounded outer corners
				if (i == 0) {
					// The rounded highlight is followed by a plain rectangle starting one radius
					// in, which squares off the corners facing the next segment; the last segment
					// mirrors this.
					canvas.drawRoundRect(new RectF(left,top,left+segmentWidth-paddingNum,bottom), paddingNumWhite,paddingNumWhite, paint);
					canvas.drawRect(new RectF(left+paddingNumWhite, top, left+segmentWidth-paddingNum, bottom), paint);
				} else if (i == segmentViews.size() - 1) {
					canvas.drawRoundRect(new RectF(right-segmentWidth+paddingNum,top,right,bottom), paddingNumWhite,paddingNumWhite, paint);
					canvas.drawRect(new RectF(right-segmentWidth+paddingNum, top, right-paddingNumWhite, bottom), paint);
				} else {
					canvas.drawRect(new RectF(left + segmentWidth * i, top, left + (i + 1) * segmentWidth - paddingNum, bottom), paint);
				}
			}
			if(i>0){
				paint.setColor(backgroundColor);
				// Before each segment after the first, a strip paddingNum wide in the background
				// color is drawn as a separator.
				canvas.drawRect(new RectF(left + segmentWidth * i - paddingNum, top, left + segmentWidth * i, bottom), paint);
			}
		}

		// Children are drawn after onDraw, so the segment text lands on top of these shapes.
		super.onDraw(canvas);
	}

	@Override
	public void onClick(View v) {
		TextView tv = (TextView) v;
        for(int i = 0;i<segmentViews.size();i++){
        	TextView segView = (TextView) segmentViews.get(i);
        	// Finds the tapped view by equality and selects its index; a view not in the list
        	// changes nothing.
        	if(segView.equals(tv)){
        	    setSelectSome(i);
        		break;
        	}
        }
	}	
	
	public static TextView createSegmentView(Context context,String text){
		TextView textViewTemp = new TextView(context);
		textViewTemp.setText(text);
		textViewTemp.setGravity(Gravity.CENTER);
		textViewTemp.setTextColor(context.getResources().getColor(ColorIds.black3));
		textViewTemp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f);
	    // The 30dp of padding above and below, together with the text size, sets the segment
	    // height.
	    int dpPadding40 = CommonUtils.dpToPxHalfScale(context, 30.0f);
		textViewTemp.setPadding(0, dpPadding40, 0, dpPadding40);
		return textViewTemp;
	}
}
