/*
 * Shows a horizontal row of toggleable circular number buttons, with red numbers first and an
 * optional blue range after them, plus a copy button. The config for the current lottery type
 * drives populate, getSelectedNumsString and saveToLibrary. updateLayout sets where the row
 * starts. onMeasure sizes every child as a square of numViewSize, and onLayout places the children
 * side by side. Clicking a button flips its selection, which getSelectedNumsString later turns
 * into text for CopyClickListener.
 */
package com.pelmebex.common.trend;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmebex.core.app.DataLoader;
import com.pelmebex.core.database.NumsStore;
import com.pelmebex.core.model.LotteryRecord;
import com.pelmebex.core.view.CircleTextButton;

import java.util.ArrayList;

public class NumberPanelView extends ViewGroup implements View.OnClickListener {
	/**
	 * Buttons in the order they were added; each index is also the button's slot in onLayout and
	 * decides where the " +" separator goes.
	 */
	private ArrayList numberViews = new ArrayList();
	/**
	 * Side length in pixels of each button; the panel is measured at 1.5 times this value.
	 */
	public int numViewSize = 0;	
	public int startX = 0;
	
	private TextView copyTextView = null;
	private TextView headerView = null;
	
	private boolean initialized = false;
	
	public NumberPanelView(Context context) {
		super(context);
	}
	
	public void populate(Context context) {
		CircleTextButton b;
		ChartItem config = TrendHelper.getConfig(TrendSettings.getInstance().getLotteryType());		
		// Red buttons run from span to lineWidth inclusive and repeat gap times, or once when gap
		// is zero. For example, span 1, lineWidth 33 and gap 0 give 33 buttons.
		int rows = config.gap > 0 ? config.gap : 1;
		// add red number
		for(int r = 0; r < rows; r++) {
			for(int i = config.span; i <= config.lineWidth; i++) {
				b = CircleTextButton.createRedText(context, "" + i, 0.75f, false);
				b.setOnClickListener(this);
				addNumberView(b);
			}			
		}
		// add blue number
		if (config.rowStart > 0 && config.offset <= 0) {
			for(int i = config.spanStart; i <= config.lineStart; i++) {
				b = CircleTextButton.createBlueText(context, "" + i, 0.75f, false);
				b.setOnClickListener(this);
				addNumberView(b);
			}
		}
		copyTextView = new TextView(this.getContext());
		if(config.label.equals("双色球")){
			copyTextView.setText("复制并保存");
		}else{
			copyTextView.setText("复制");
		}
		copyTextView.setTextColor(Color.parseColor("#666666"));
		copyTextView.setGravity(Gravity.CENTER);
		copyTextView.setBackgroundColor(Color.WHITE);
		setCopyTextView(copyTextView);
		
		// setNumViewSize keeps the size at 100 or more.
		setNumViewSize(TrendSettings.getInstance().getScaledWidth());
	}

	public void addNumberView(CircleTextButton b) {
		if (b != null) {
			numberViews.add(b);
			this.addView(b);
		}
	}

	public void setCopyTextView(TextView b) {
		if (b != null) {
			copyTextView = b;
			copyTextView.setOnClickListener(new CopyClickListener(this));
			
			addView(copyTextView);
		}
	}

	
	/**
	 * Returns false and shows a toast when the "issue" setting is missing or blank. Otherwise it
	 * inserts a record with the config name, the issue and the given string, and returns true once
	 * insertRecord has been called.
	 */
	protected boolean saveToLibrary(String nums) {
		boolean stored = false;
		ChartItem config = TrendHelper.getConfig(TrendSettings.getInstance().getLotteryType());
		String issueNumber = "";
		try {
			issueNumber = DataLoader.getInstance(getContext()).settingsJson.optString("issue", "");
		} catch (Exception e) {
			e.printStackTrace();
			issueNumber = "";
		}
		if (issueNumber == null || issueNumber.trim().length() <= 0) {
			Toast.makeText(getContext(), "未获取到最新的期号, 无法进行保存, 请稍后重试", Toast.LENGTH_SHORT).show();
		}
		else {
			LotteryRecord record = new LotteryRecord(config.name, issueNumber, 0, nums);
			NumsStore store = new NumsStore(getContext());
			store.insertRecord(NumsStore.getTableName(), record);
			stored = true;
		}
		return stored;
	}

	public String getSelectedNumsString() {
		String nums = "";
		ChartItem config = TrendHelper.getConfig(TrendSettings.getInstance().getLotteryType());		
		// Counts the red buttons, so the blue range starts at this index; 1 to 33 with gap 0 gives
		// 33.
		int line = config.gap > 0 ? (config.lineWidth - config.span + 1) * config.gap: config.lineWidth - config.span + 1;
		if (numberViews != null) {
			nums = config.label;
			for (int i = 0; i < numberViews.size(); i++) {
				CircleTextButton b = (CircleTextButton) numberViews.get(i);
				// The separator is written even when nothing is selected.
				if (line == i) {
					nums += " +";
				}
				if (b != null) {
					if (b.isSelected()) {
						String code = b.getText() + "";
						// Single digits are zero-padded, so "7" becomes "07", and each number ends
						// with a comma; an example result is "双色球 01, 02, + 07,".
						if (Integer.parseInt(code) < 10) code = "0" + code;
						nums += " " + code + ",";
					}
				}
			}
		}
		return nums;
	}

	public ArrayList getSelectedNums() {
		ArrayList list = null;
		if (numberViews != null) {
			list = new ArrayList();
			for (int i = 0; i < numberViews.size(); i++) {
				CircleTextButton b = (CircleTextButton) numberViews.get(i);
				if (b != null) {
					if (b.isSelected()) {
						list.add("TODO");
					}
				}
			}
		}
		return list;
	}
	
	public void setNumViewSize(int w) {
		numViewSize = w;
		if (numViewSize <= 100) numViewSize = 100;
	}
	
	public void setPanelVisibility(int v) {
		this.setVisibility(v);
	}	

	public void setPanelVisible(boolean isVisible) {
		setVisibility(isVisible ? View.VISIBLE : View.GONE);
	}
	
	public void refreshVisibility() {
		Marker trend = TrendSettings.getInstance().getTrendItem();
		if (trend.type == TrendType.WINNUMDISTRIBUTION) {
			setPanelVisible(TrendSettings.getInstance().isShowRegion());
		}
		else {
			setPanelVisibility(View.GONE);
		}
	}
	
	public void updateLayout(int y) {
		// Unlike setNumViewSize, this assignment has no lower bound of 100.
		numViewSize = TrendSettings.getInstance().getScaledWidth();
		// The argument shifts the row horizontally past the row and column offsets.
		startX = TrendSettings.getInstance().rowOffset + TrendSettings.getInstance().columnOffset + y;
		requestLayout();
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		
		if(copyTextView != null){
			copyTextView.measure(MeasureSpec.makeMeasureSpec(TrendSettings.getInstance().columnOffset, 
					MeasureSpec.EXACTLY), 
					MeasureSpec.makeMeasureSpec(numViewSize, 
					MeasureSpec.EXACTLY));
			// Text takes 0.575 of the cell size; 100 px cells get 57.5 px text.
			copyTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, numViewSize * 0.575f);
		}
		
		for (int i = 0; i < numberViews.size(); i++) {
			CircleTextButton b = (CircleTextButton) numberViews.get(i);
			if (b != null){
				b.measure(MeasureSpec.makeMeasureSpec(numViewSize, 
						MeasureSpec.EXACTLY), 
						MeasureSpec.makeMeasureSpec(numViewSize, 
						MeasureSpec.EXACTLY));
				b.setTextSize(TypedValue.COMPLEX_UNIT_PX, numViewSize * 0.575f);
			}			
		}
		
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = (int) (numViewSize * 1.5f); 
		setMeasuredDimension(width, height);
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int bottom) {
		if(copyTextView != null){
			if(TrendSettings.getInstance().isPinIssueBlock()){
				copyTextView.layout(0, 
						0, 
						TrendSettings.getInstance().columnOffset, 
						numViewSize);
			}else{
				// Without pinning, the copy button sits just left of the first number button.
				copyTextView.layout(startX - TrendSettings.getInstance().columnOffset, 
					0, 
					startX, 
					numViewSize);
			}
			
		}
		for (int i = 0; i < numberViews.size(); i++) {
			CircleTextButton b = (CircleTextButton) numberViews.get(i);
			// With startX 200 and 100 px cells, index 2 spans 400 to 500.
			int x = startX + i * numViewSize;
			b.layout(x, 
					0, 
					x + numViewSize, 
					numViewSize);			
		}
	}
	
	@Override
	public void onClick(View v) {
		// Only number buttons register this listener; the copy button uses CopyClickListener.
		CircleTextButton b = (CircleTextButton) v;
		if (b != null) {
			b.toggleSelected();
		}
	}
}
