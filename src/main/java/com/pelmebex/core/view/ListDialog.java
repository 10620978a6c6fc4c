/*
 * Full-width dialog listing text rows under a title. setItems inflates one row per entry, tags it
 * with its index and attaches an ItemClickListener, which passes the index to itemListener.
 * showList builds and configures the dialog without showing it, and returns null if setup throws.
 */
package com.pelmebex.core.view;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmebex.core.DrawableRes;
import com.pelmebex.core.LayoutResIds;
import com.pelmebex.core.ResourceIds;
import com.pelmebex.core.ViewIds;
import com.pelmebex.core.app.AppUtils;

import java.util.ArrayList;

public class ListDialog extends Dialog {
	private ImageView iconView;
	private TextView titleView;
	
	private LinearLayout dialogLayout;
	private LinearLayout contentsLayout;
	
	/**
	 * Package-visible so ItemClickListener can read it; while it is null, row clicks are ignored.
	 */
	ItemSelectListener itemListener;
	
	public ListDialog(Context context, int theme) {
		super(context, theme);
		
		setupViews(context);
	}

	private void setupViews(Context context) {
		setContentView(LayoutResIds.common_poplist);
		setCancelable(true);
		setCanceledOnTouchOutside(true);
		
		dialogLayout = (LinearLayout)findViewById(ViewIds.dialog_layout);
		contentsLayout = (LinearLayout)findViewById(ViewIds.contents_layout);
		
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// Stretches the dialog layout to the full screen width in pixels, with the height wrapping
		// its content.
		dialogLayout.setLayoutParams(new FrameLayout.LayoutParams(dm.widthPixels, FrameLayout.LayoutParams.WRAP_CONTENT));
		
		iconView = (ImageView)findViewById(ViewIds.icon_view);
		titleView = (TextView)findViewById(ViewIds.title_view);
	}

	public void setTitleText(String str) {
		if (null != titleView) { titleView.setText(str); }
	}
	
	public void setItems(ArrayList items) {
		// A null or empty list returns early and keeps any rows already shown; otherwise existing
		// rows are cleared first.
		if (null != items && items.size() > 0) {
			LayoutInflater inflater = LayoutInflater.from(this.getContext());
			contentsLayout.removeAllViews();
			
			LinearLayout item;
			TextView titleView;
			View line;
			
			for (int i = 0; i < items.size(); i++) {
				item = (LinearLayout) inflater.inflate(LayoutResIds.news_item, null);
				
				titleView = (TextView) item.findViewById(ViewIds.title);
				// Each entry must be a CharSequence, or the cast throws.
				titleView.setText((CharSequence) items.get(i));
				titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
				
				item.setOnClickListener(new ItemClickListener(this));
				// The tag is the row's index in items, not its child index, because separators are
				// also added to contentsLayout.
				item.setTag(i);
				
				AppUtils.setChildVisibility(item, ViewIds.subtitle, View.GONE);
				
				contentsLayout.addView(item);

				// Separators go only between rows, so 3 items get 2 lines.
				if (i < items.size() - 1) {
					line = new View(this.getContext());
					line.setBackgroundResource(DrawableRes.line9);
					
					contentsLayout.addView(line);
				}
			}
		}
	}
	
	public void setItemListener(ItemSelectListener listener) {
		itemListener = listener;
	}
	
	/**
	 * The caller must still call show() on the returned dialog and check it for null.
	 */
	public static ListDialog showList(Context context,	String title, ArrayList items, ItemSelectListener listener) {
		ListDialog dialog = null;
		
		try {
			dialog = new ListDialog(context, ResourceIds.common_dialog);
			dialog.setTitleText(title);
			dialog.setItems(items);
			dialog.setCanceledOnTouchOutside(true);
			dialog.setCancelable(true);
			
			dialog.setItemListener(listener);
		} catch (Exception ignore) {
			ignore.printStackTrace();
			dialog = null;
		}
		
		return dialog;
	}
}
