/*
 * A LinearLayout that collects text rows and keeps its own list of the TextViews added, plus a
 * factory that builds a styled row from an HTML string, with the background tint alternating by
 * count.
 */
package com.pelmebex.core.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmebex.common.util.CommonUtils;

import java.util.ArrayList;

public class NumsLatestLayout extends LinearLayout {
	private ArrayList textViews = new ArrayList();;

	public NumsLatestLayout(Context context) {
		super(context);
		initLayout();
	}

	public NumsLatestLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLayout();
	}

	private void initLayout() {
		clearTextViews();
	}

	@SuppressWarnings("unchecked")
	public void addTextView(TextView textView) {
		if (textView != null) {
			textViews.add(textView);
			addView(textView);
		}
		// Layout is requested even when a null view is passed and nothing was added.
		requestLayout();
	}

	/**
	 * Empties only the list; views already added stay as children of the layout.
	 */
	public void clearTextViews() {
		textViews.clear();
	}

	public ArrayList getSubItems() {
		return textViews;
	}

	public static TextView createTextView(Context context, String numStr,
			int count) {
		TextView txtLevel = null;
		// Returns null when either the context or the string is null.
		if (context != null && numStr != null) {
			txtLevel = new TextView(context);
			txtLevel.setText(Html.fromHtml(numStr));
			txtLevel.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			txtLevel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
			txtLevel.setTextColor(Color.DKGRAY);
			int padding = CommonUtils.dpToPxHalfScale(context, 8.0F);
			txtLevel.setPadding(CommonUtils.dpToPxHalfScale(context, 40.0F),
					padding, padding, padding);
			// Odd counts get the first colour and even counts a fully transparent one; Java's
			// remainder keeps the sign, so a negative odd count such as -1 also gets the
			// transparent one.
			txtLevel.setBackgroundColor(Color
					.parseColor((count % 2 == 1) ? "#06ff0000" : "#00000000"));
		}
		return txtLevel;
	}

	
}
