/*
 * Grid of round number buttons, with optional description labels under each item and a title bar,
 * used to pick a set of numbers up to a limit. Items are appended to numberItems and added as
 * children. Each item stores its list position in unusedSize, so onClick can map a tap back to
 * selectItem. selectItem updates the selection, then either disables every unselected item once
 * getSelectCount reaches selectAmountMax or restores enabled states through updateEnabledState,
 * and then notifies the listener. onMeasure sizes each item from its text size times itemScale,
 * and onLayout places the title and then fills rows of columnCount items from left to right.
 */
package com.pelmebex.core.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmebex.common.util.CommonUtils;
import com.pelmebex.core.ColorIds;
import com.pelmebex.core.IntegerIds;
import com.pelmebex.core.LayoutResIds;
import com.pelmebex.core.ViewIds;

import java.util.ArrayList;
import java.util.TimerTask;

public class NumsView extends ViewGroup  implements View.OnClickListener {
	/**
	 * Holds the CircleTextButton items in the order they were added; an item's position here is
	 * the index used by selectItem, getNumberItem and the index lists.
	 */
	ArrayList numberItems = new ArrayList();
	/**
	 * Description labels matched to items by position: the i-th label is measured and placed under
	 * the i-th item, and items past the end of this list get none.
	 */
	private ArrayList descViews = new ArrayList();
	/**
	 * Integer item indexes read by updateEnabledState; this class only reads the list and clears
	 * it in resetAll(true).
	 */
	public ArrayList selectedIndexes = new ArrayList();
	/**
	 * Number of items per row; onMeasure and onLayout both end a row after every columnCount items
	 * using i % columnCount, so it must not be zero.
	 */
	public int columnCount = 6;
	/**
	 * Gap in pixels between items and between rows; initDimensions replaces this default with a
	 * 5dp value.
	 */
	public int itemSpacing = 5;
	/**
	 * Multiplier from an item's text size to the side of its square, e.g. 20px text at 2 gives
	 * 40px items.
	 */
	public float itemScale = 2f;
	private OnCircleSelectedListener selectionListener;
	private boolean needShowDes = false;
	/**
	 * How far a description label reaches up over its item's bottom edge in onLayout;
	 * initDimensions resets it to a 16dp value.
	 */
	private int desMargin = 16;
	/**
	 * Selection limit that selectItem and setItemEnabled compare against getSelectCount.
	 */
	private int selectAmountMax=999999999;
	
    public NumsView(Context context){
    	super(context);
    	initDimensions(context);
    }
    
    /**
     * Spacing and padding are used as pixels with no conversion.
     */
    public void configure(int colCount,int itemSpacing,int padding,float scale){
    	this.columnCount = colCount;
    	this.itemSpacing = itemSpacing;
		this.itemScale = scale;
		setPadding(padding, padding, padding, padding);
    }
	
	/**
	 * initDimensions runs first, so the given spacing, already in pixels, overrides the 5dp
	 * default.
	 */
	public NumsView(Context context, int columnCount, int space,int pv) {
		super(context);
		initDimensions(context);
		this.columnCount = columnCount;
		this.itemSpacing = space;
		setPadding(pv, pv, pv, pv);
	}
	
	public NumsView(Context context, int columnCount, int space,int pv,float itemScale) {
		super(context);
		initDimensions(context);
		this.columnCount = columnCount;
		this.itemSpacing = space;
		this.itemScale=itemScale;
		setPadding(pv, pv, pv, pv);
	}

    public NumsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDimensions(context);
    }

    public NumsView(Context context, AttributeSet attrs, int defStyle) {
    	super(context, attrs, defStyle);
    	initDimensions(context);
    }
    
    private void initDimensions(Context context){
    	itemSpacing = CommonUtils.dpToPxHalfScale(context, 5.0f);
    	desMargin = CommonUtils.dpToPxHalfScale(context, 16.0f);
    }
    
    /**
     * Null entries are skipped without using up an index. Each kept item stores its future
     * position in unusedSize, which onClick later passes to selectItem. This view becomes the
     * item's click listener, replacing any listener set on it before.
     */
    public void addNumberItems(CircleTextButton... moreNumsView){
    	for (CircleTextButton v : moreNumsView) {
    		if(v!=null){
        		v.unusedSize=numberItems.size();
        		numberItems.add(v);
    			this.addView(v);
    			v.setOnClickListener(this);
    		}
		}
    	requestLayout();
    }
    
    /**
     * Labels are colored gray1 when they are added, overriding the gray2 that createDescView sets.
     */
    public void addDescViews(TextView... views){
    	for (TextView v : views) {
    		if(v!=null){
    			v.setTextColor(getResources().getColor(ColorIds.gray1));
    			descViews.add(v);
    			this.addView(v);
    		}
		}
    	requestLayout();
    }
    
    public static TextView createDescView(Context context,String text){
    	TextView v = new TextView(context);
		v.setText(text);
		v.setGravity(Gravity.CENTER);
		v.setTextColor(context.getResources().getColor(ColorIds.gray2));
		v.setTextSize(14.0f);
		return v;
    	
    }
    
    public CircleTextButton getNumberItem(int index){
    	// Returns null rather than throwing for an out-of-range index.
    	if(index<0||index>=numberItems.size()) return null;
    	return (CircleTextButton) numberItems.get(index);
    }
    
    /**
     * Returns the live list rather than a copy, so changes made by callers affect layout and
     * selection.
     */
    public ArrayList getSubItems(){
    	return numberItems;
    }
    
    public ArrayList getSubItemsDes(){
    	return descViews;
    }
    
    /**
     * Only clears the selected flag; enabled states and selectedIndexes stay as they are, and the
     * listener is not called.
     */
    public void clearSelection(){
    	for (Object object : numberItems) {
    		CircleTextButton view = (CircleTextButton) object;
    		view.setSelected(false);
		}
    }
    
    /**
     * Selected items are left untouched, so they stay enabled and keep counting in getSelectCount.
     */
    public void setUnselectedNumsEnable(boolean flag){
    	if(numberItems.size()>0){
    		for(int i=0;i<numberItems.size();i++){
    			final CircleTextButton ball = (CircleTextButton) numberItems.get(i);
    			if(ball!=null && !ball.isSelected()) ball.setEnabled(flag);
    		}
    	}
    }
    
    /**
     * First re-enables every unselected item, then disables each item listed in selectedIndexes
     * that is not currently selected; an index past the end of numberItems makes ArrayList.get
     * throw.
     */
    public void updateEnabledState(){
    	this.setUnselectedNumsEnable(true);
    	for (int i=0;i < this.selectedIndexes.size();i++) {
    		final CircleTextButton ball = (CircleTextButton) numberItems.get((Integer)selectedIndexes.get(i));
    		if(ball!=null && !ball.isSelected()) ball.setEnabled(false);
		}
    }
    
    public void enableAllNumbers(){
    	for (Object object : numberItems) {
    		CircleTextButton view = (CircleTextButton) object;
    		if(view!=null) view.setEnabled(true);
		}
    }
    
    /**
     * Changes only clickability, so selectItem can still change items that no longer respond to
     * taps.
     */
    public void setAllNumbersClickable(boolean clickable){
    	for (Object object : numberItems) {
    		CircleTextButton view = (CircleTextButton) object;
    		if(view!=null) view.setClickable(clickable);
		}
    }
    
    public void setSelectAmountMax(int selectAmountMax) {
		this.selectAmountMax = selectAmountMax;
	}
    public int getSelectAmountMax() {
		return selectAmountMax;
	}
    /**
     * With a limit of 2, selecting index 0 and then index 3 brings getSelectCount to 2, so every
     * other item is disabled; deselecting 3 drops the count to 1, and updateEnabledState
     * re-enables them. An out-of-range index returns before the listener is called.
     */
    public void selectItem(int index,boolean selected){
    	if(index<0||index>=numberItems.size()){
    		return;
    	}
    	CircleTextButton ball = (CircleTextButton) getSubItems().get(index);
    	ball.setSelected(selected);
    	// A selected item is enabled first so that getSelectCount, which counts only enabled
    	// items, includes it.
    	if(selected) ball.setEnabled(true);
    	if(getSelectCount()>=selectAmountMax){
    		this.setUnselectedNumsEnable(false);
    	}else{
    		this.updateEnabledState();
    	}
    	// The listener fires for both selecting and deselecting, after the enabled states have
    	// been updated.
    	if(selectionListener != null) selectionListener.onSelected(ball, index);
    }
    
    public void setItemEnabled(int index,boolean enabled){
    	if(index<0||index>=numberItems.size()){
    		return;
    	}
    	// Ignored while the selection limit is reached, so items that selectItem disabled cannot
    	// be re-enabled this way.
    	if(getSelectCount()>=selectAmountMax){
    		return;
    	}
    	CircleTextButton ball = (CircleTextButton) getSubItems().get(index);
		ball.setEnabled(enabled);
    }
    
    /**
     * Counts items that are both selected and enabled; an item that is selected but disabled is
     * left out.
     */
    public int getSelectCount(){
    	int selectedCount = 0;
    	for (Object object : numberItems) {
    		CircleTextButton view = (CircleTextButton) object;
        	if(view.isSelected()&&view.isEnabled()){
        		selectedCount++;
        	}
		}
    	return selectedCount;
    }
    
    /**
     * Converts each selected item's text with Integer.valueOf, so "07" gives 7; text that is not a
     * plain integer throws NumberFormatException. Unlike getSelectCount, this includes selected
     * items that are disabled.
     */
    public ArrayList getSelectNums(){
    	int nums = numberItems.size();
    	ArrayList selecteds = new ArrayList();
        for(int i=0;i<nums;i++){
        	final CircleTextButton view = (CircleTextButton) numberItems.get(i);
        	if(view!=null){
           		if(view.isSelected()){
        			selecteds.add(Integer.valueOf(view.getText().toString()));
        		}
        	}
         }
      return selecteds;
    }
    
    /**
     * Positions in numberItems of the selected items, in ascending order, as boxed Integers.
     */
    public ArrayList getSelectIndexs(){
    	int nums = numberItems.size();
    	ArrayList indexes = new ArrayList();
        for(int i=0;i<nums;i++){
        	final CircleTextButton view = (CircleTextButton) numberItems.get(i);
        	if(view!=null){
           		if(view.isSelected()){
           			indexes.add(i);
        		}
        	}
         }
      return indexes;
    }
    /**
     * Parses text the same way as getSelectNums, but keeps only items that are also enabled,
     * matching what getSelectCount counts.
     */
    public ArrayList getEnableSelectNums(){
    	int nums = numberItems.size();
    	ArrayList selecteds = new ArrayList();
        for(int i=0;i<nums;i++){
        	final CircleTextButton view = (CircleTextButton) numberItems.get(i);
        	if(view!=null){
           		if(view.isSelected()&&view.isEnabled()){
        			selecteds.add(Integer.valueOf(view.getText().toString()));
        		}
        	}
         }
      return selecteds;
    }
    
    /**
     * Also empties the item and label lists and drops the title layout reference, so onMeasure and
     * onLayout stop using views that are no longer children.
     */
    @Override
    public void removeAllViews(){
    	super.removeAllViews();
    	numberItems.clear();
    	descViews.clear();
    	titleLayout = null;
    }
    
    /**
     * Only empties the list; the label views remain children of this group, but onMeasure and
     * onLayout no longer size or place them.
     */
    public void clearDescViews(){
    	descViews.clear();
    	requestLayout();
    }
    
    /**
     * When false, labels are measured and laid out at zero size instead of being hidden.
     */
    public void setNeedShowDes(boolean showDes){
    	this.needShowDes = showDes;
    	requestLayout();
    }
    
    /**
     * Set by addTitleBar; onMeasure and onLayout reserve space for the title only while
     * titleLayout is non-null.
     */
    public LinearLayout titleLayout;
    public TextView titleView,descView;
    
    
    /**
     * 设置标题
     * @param title
     */
    public void setTitle(String title){
    	// Null or empty text leaves the current text and visibility unchanged; nothing happens
    	// before addTitleBar has created titleView.
    	if(titleView!=null && !TextUtils.isEmpty(title)){
    		titleView.setText(title);
    		titleView.setVisibility(View.VISIBLE);
    	}
    }
    
    /**
     * 设置标题Flag
     * @param resId
     */
    public void setTitleFlag(int resId){
    	// Puts the drawable to the left of the title text; any exception from the resource lookup
    	// or the call is printed and ignored.
    	try {
			Drawable d = getResources().getDrawable(resId);
			titleView.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
    
    /**
     * 设置描述
     * @param title
     */
    public void setDes(String title){
    	// Follows the same rules as setTitle, applied to the description text view.
    	if(descView!=null && !TextUtils.isEmpty(title)){
    		descView.setText(title);
    		descView.setVisibility(View.VISIBLE);
    	}
    }
    
    /**
     * 设置描述Flag
     * @param resId
     */
    public void setDesFlag(int resId){
    	// Puts the drawable to the right of the description text; exceptions are printed and
    	// ignored.
    	try {
			Drawable d = getResources().getDrawable(resId);
			descView.setCompoundDrawablesWithIntrinsicBounds(null, null, d, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
    
    /**
     * 添加TitleBar
     * @param title 标题
     * @param des 描述
     */
    public void addTitle(String title,String des){
    	// Passing 0 and null skips the description drawable and the click listener.
    	addTitleBar(title, des,0, null);
    }
    
    /**
     * 添加TitleBar
     * @param title 标题
     * @param des 描述
     * @param desBtnBg 描述按钮背景
     * @param desClickListener 描述按钮监听
     */
    public void addTitleBar(String title,String des,int desBtnBg,OnClickListener desClickListener){
    	LayoutInflater inflater = LayoutInflater.from(getContext());
    	// Each call inflates and adds a new title layout and points titleView and descView at it;
    	// an earlier title layout stays a child but is no longer referenced.
    	titleLayout = (LinearLayout) inflater.inflate(LayoutResIds.selection_title_layout, null);
    	titleView = (TextView) titleLayout.findViewById(ViewIds.item_title);
    	descView = (TextView) titleLayout.findViewById(ViewIds.item_subtitle);
    	if(desClickListener!=null) descView.setOnClickListener(desClickListener);
    	addView(titleLayout);
    	this.setTitle(title);
    	this.setDes(des);
    	// Only positive resource ids are applied.
    	if(desBtnBg>0) this.setDesFlag(desBtnBg);
    	requestLayout();
    }
    
    /**
     * Does nothing when more items are requested than exist. Otherwise every item is enabled and
     * deselected first, with selectedIndexes left intact. Each index from
     * CommonUtils.randomUniqueNumbers then goes through selectItem, so the listener fires once per
     * chosen item and the selection limit still applies.
     */
    public void randomSelect(int num){
    	int nums = numberItems.size();
    	if(num <= nums){
    		resetAll(false);
    		ArrayList indexes = CommonUtils.randomUniqueNumbers(num, 0, nums, true);
    		for (int i = 0; i < indexes.size(); i++) {
				int index = (Integer) indexes.get(i);
				selectItem(index, true);
			}
    	}
    }
    
    public void resetAll(boolean isClearSelectedIndexes){
    	enableAllNumbers();
    	clearSelection();
    	if(isClearSelectedIndexes) selectedIndexes.clear();
    }

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// needWidth is replaced before use, so the measured width depends only on column count,
		// item size, spacing and padding, not on the width requested.
		int needWidth = MeasureSpec.getSize(widthMeasureSpec)-getPaddingLeft()-getPaddingRight();
		int needHeight = 0;
		int maxItemTextSize = -1;
		if(titleLayout!=null){
			// The height reserved for the title is its text size times itemScale plus its padding.
			// The title itself is measured at twice its text size plus padding, and its padding is
			// added to the height again after the loop.
			int leftTextSize = (int) (titleView.getTextSize()*itemScale+titleLayout.getPaddingTop()+titleLayout.getPaddingBottom());
			int titlemnts = (int) (titleView.getTextSize()*2+titleLayout.getPaddingTop()+titleLayout.getPaddingBottom());
			titleLayout.measure(MeasureSpec.makeMeasureSpec(needWidth, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(titlemnts, MeasureSpec.EXACTLY));
			needHeight += leftTextSize;
		}
		for (int i=0; i < numberItems.size(); i++) {
			CircleTextButton ball = (CircleTextButton) numberItems.get(i);
			int measuredWidth=0,measuredHeight=0,desMeasureHeight=0;
			if(ball!=null){
				// Items are measured as exact squares whose side is text size times itemScale;
				// maxItemTextSize keeps the largest side seen so far.
				measuredWidth = (int) (ball.getTextSize()*itemScale);
				measuredHeight = (int) (ball.getTextSize()*itemScale);
				ball.measure(MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
						MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY));
				if (measuredWidth>maxItemTextSize) {
					maxItemTextSize = measuredWidth;
				}
			}
			if(descViews.size()>i){
				TextView descView = (TextView) descViews.get(i);
				if(descView!=null){
					if(needShowDes){
						// A shown label gets the item's width, and a height of 0.875 times its
						// text size times itemScale.
						desMeasureHeight = (int) (descView.getTextSize()*itemScale*0.875f);
						descView.measure(MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
								MeasureSpec.makeMeasureSpec(desMeasureHeight, MeasureSpec.EXACTLY));
					}else{
						descView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY),
								MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY));
					}
				}
			}
			// Height is added once per row, at the row's first item, using the largest side seen
			// up to that item plus that item's label height. For example, 13 items in 6 columns
			// with 40px sides, spacing 5 and no labels start rows at items 0, 6 and 12, giving 3 ×
			// 45 = 135 plus padding.
			if(i%columnCount==0){
				needHeight += desMeasureHeight+maxItemTextSize+itemSpacing;
			}
		}
		if(titleLayout!=null) needHeight += titleLayout.getPaddingTop()+titleLayout.getPaddingBottom();
		needHeight += getPaddingTop()+getPaddingBottom();
		// With 6 columns of 40px items and spacing 5, this gives 6 × 40 + 6 × 5 = 270, plus left
		// and right padding.
		needWidth =(columnCount*maxItemTextSize)+getPaddingLeft()+getPaddingRight()+itemSpacing*columnCount;
		setMeasuredDimension(needWidth, needHeight);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// lAcc and tAcc track the next item's left and top edges; tallestChild is the tallest item
		// seen so far and is never reset between rows.
		int i = 0, lAcc=getPaddingLeft(), tAcc=getPaddingTop(), tallestChild = -1;
		if(titleLayout!=null){
			// The title takes its measured height plus its bottom padding, starts its top padding
			// below tAcc, and spans the full inner width.
			int titleH = titleLayout.getMeasuredHeight()+titleLayout.getPaddingBottom();
			titleLayout.layout(lAcc, tAcc+titleLayout.getPaddingTop(),
					getMeasuredWidth()-getPaddingRight(), tAcc+titleH);
			tAcc += titleH;
		}

		for (Object object : numberItems) {
			CircleTextButton ball = (CircleTextButton) object;
			int ballHeight=0,ballWidth=0,rIdx = lAcc,bIdx,desH = 0;
			if (ball != null) {
				ballWidth=ball.getMeasuredWidth();
				ballHeight=ball.getMeasuredHeight();
				rIdx=lAcc+ballWidth;
				if(ballHeight>tallestChild) tallestChild=ballHeight;
				bIdx=tAcc + tallestChild;
				// An item shorter than tallestChild is centered vertically within that height.
				ball.layout(lAcc, (tallestChild-ballHeight)/2+tAcc, rIdx, bIdx);
			}
			bIdx=tAcc + ballHeight;
			if(descViews.size()>i){
				TextView descView = (TextView) descViews.get(i);
				if(descView!=null){
					if(needShowDes){
						desH = descView.getMeasuredHeight();
						// The label starts desMargin above the item's bottom edge, so it overlaps
						// the item, and takes the item's horizontal span.
						descView.layout(lAcc, bIdx-desMargin, rIdx, bIdx+desH);
					}else{
						descView.layout(0, 0, 0, 0);
						desH=0;
					}
				}
			}
			i++;
			// After every columnCount items, the row moves down by tallestChild plus the last
			// item's label height plus itemSpacing, and the left edge resets. For example, 40px
			// items with spacing 5 put columns at 0, 45 and 90 past the left padding, and the next
			// row 45px lower.
			if (i % columnCount == 0) {
				tAcc += tallestChild + desH+itemSpacing;
				lAcc=getPaddingLeft();
			} else {
				lAcc += ballWidth+itemSpacing;
			}
		}
	}
	
	public static int getNumberTextSize(Context context){
		// Read from an integer resource; the addNumberRange overloads without a size use it
		// directly as the item text size.
		return context.getResources().getInteger(IntegerIds.number_text_size);
	}
	
	public void addNumberRange(int start,int end,boolean hasItemRedBg){
		// Uses a text scale of 1.12 and the resource text size, and ends up with isSpecial true.
		addNumberRange(start, end, 1.12f, hasItemRedBg, getNumberTextSize(getContext()));
	}
	
	public void addNumberRange(int start,int end,boolean hasItemRedBg, boolean isSpecial){
		addNumberRange(start, end, 1.12f, hasItemRedBg, getNumberTextSize(getContext()), isSpecial);
	}
	
	public void addNumberRange(int start,int end,float textScale,boolean hasItemRedBg,int textSize){
		addNumberRange(start, end, textScale, hasItemRedBg, textSize, true);
	}
	
	/**
	 * Adds one item per value from start to end inclusive, so 1 to 5 gives five items and start
	 * greater than end adds none. isSpecial chooses CommonUtils.padTwoDigits for the label text
	 * instead of the plain decimal string, and hasItemRedBg picks the red or the blue factory.
	 */
	public void addNumberRange(int start,int end,float textScale,boolean hasItemRedBg,int textSize, boolean isSpecial){
		for (int i=start; i <= end; i++) {
			if(hasItemRedBg){
				addNumberItems(CircleTextButton.createRedText(getContext(), true == isSpecial ? CommonUtils.padTwoDigits(i) : i + "", textScale, false,textSize));
			}else{
				addNumberItems(CircleTextButton.createBlueText(getContext(), true == isSpecial ? CommonUtils.padTwoDigits(i) : i + "", textScale, false,textSize));
			}
		}
	}
	
	public void scrollToRow(int row){
		// Passes 3000 plus 60 per row as the horizontal distance, e.g. row 4 gives 3240, together
		// with fixed repeat, direction and duration arguments.
		startDelayedScroll(3000+row*60, 0, 2, true,true, 1536);
	}
	
	public void startDelayedScroll(float distanceX,float distanceY,int repeat ,boolean hasOffset,boolean isLeftToRightScroll,int duration){
		// The Handler is created on the calling thread, which must have a Looper. Even with a zero
		// delay, BallAnimTask runs on a later pass of that thread's message loop, not inside this
		// call. TimerTask serves only as a Runnable here.
		new Handler().postDelayed(new TimerTask() {
			@Override
			public void run() {
				new BallAnimTask(NumsView.this, distanceX, distanceY, repeat, hasOffset, isLeftToRightScroll,duration).run();
			}
		}, 0);
	}

	@Override
	public void onClick(View v) {
		if(v instanceof CircleTextButton){
			final CircleTextButton ball = (CircleTextButton) v;
			// unusedSize holds the item's index from addNumberItems, so a tap toggles that item's
			// selection.
			selectItem(ball.unusedSize, !ball.isSelected());
		}
	}
	
	public void setSelectionListener(OnCircleSelectedListener selectionListener) {
		this.selectionListener = selectionListener;
	}
    
	public static NumsView createDefault(Context context){
		return create(context,7);
	}
	
	public static NumsView create(Context context, int cols){
		// Seven columns by default, 4dp spacing, no padding and an item scale of 2.5.
		NumsView numsView = new NumsView(context, cols,CommonUtils.dpToPxHalfScale(context, 4.0f),0,2.5f);
		return numsView;
	}
}
