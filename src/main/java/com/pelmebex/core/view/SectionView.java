/*
 * Vertical section with an optional title above a content area of SectionItemView rows. The
 * constructor inflates the section layout into itself and picks the content background from the
 * style number. addItem appends a row and then recomputes the dividers. The static factories
 * decide whether the title is shown.
 */
package com.pelmebex.core.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmebex.core.DrawableRes;
import com.pelmebex.core.LayoutResIds;
import com.pelmebex.core.ViewIds;

public class SectionView extends LinearLayout {
	private TextView titleView = null;
	private LinearLayout contentLayout = null;
	private int style = 2;
	
	public SectionView(Context context, int style) {
		super(context);

		this.style = style;
		this.initViews();
	}
	
	private void initViews() {
		LayoutInflater.from(getContext()).inflate(LayoutResIds.section, this, true);

		// Lookups go through getRootView(). While the section is unattached during construction,
		// that is the section itself, so the inflated children are found.
		titleView = (TextView) getRootView().findViewById(ViewIds.section_title);
		contentLayout = (LinearLayout) getRootView().findViewById(ViewIds.section_content_layout);
		
		try {
			this.setStyle(this.style);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void setStyle(int style) {
		this.style = style;
		
		// Styles 0 and 1 share a background, as do 2 and 3; values outside 0 to 6 keep the
		// layout's own background.
		switch (this.style) {
			case 0:
				contentLayout.setBackgroundResource(DrawableRes.bg0);
				break;

			case 1:
				contentLayout.setBackgroundResource(DrawableRes.bg0);
				break;
				
			case 2:
				contentLayout.setBackgroundResource(DrawableRes.bg2);
				break;
				
			case 3:
				contentLayout.setBackgroundResource(DrawableRes.bg2);
				break;	
				
			case 4:
				contentLayout.setBackgroundResource(DrawableRes.bg1);
				break;
				
			case 5:
				contentLayout.setBackgroundResource(DrawableRes.bg4);
				break;
				
			case 6:
				contentLayout.setBackgroundResource(DrawableRes.bg7);
				break;
		}
	}
	
	public void addItem(SectionItemView item) {
		if (null == item || null == contentLayout) { return; }
		
		if (null != item) {
			contentLayout.addView(item);
		}
		
		updateDividers();
	}
	
	public void updateDividers() {
		if (null != contentLayout && contentLayout.getChildCount() > 0) {
			int childCount = contentLayout.getChildCount();
			
			for (int i = 0; i < childCount; i++) {
				// Every child must be a SectionItemView, or the cast throws.
				SectionItemView item = (SectionItemView) contentLayout.getChildAt(i);
				if (null != item) {
					// Only the last child hides its line; with 3 rows, rows 0 and 1 show it and
					// row 2 hides it.
					item.setShowLine(i >= childCount - 1 ? View.GONE : View.VISIBLE);
				}
			}
		}
	}
	
	public static SectionView create(Context context, int style) {
		return createWithTitle(context, null, false, style);
	}
	
	public static SectionView createWithTitle(Context context, String title, boolean showTitle, int style) {
		SectionView section = new SectionView(context, style);
		if (!TextUtils.isEmpty(title)) {
			section.titleView.setText(title);
		}
		
		// The title is visible only when showTitle is true and title is non-empty; create passes
		// null, so its title stays hidden.
		section.titleView.setVisibility(showTitle && !TextUtils.isEmpty(title) ? View.VISIBLE : View.GONE);
		
		return section;
	}
}
