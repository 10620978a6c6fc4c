/*
 * Builds one row of a settings-style list from the section_item layout: an icon, a title, a
 * subtitle, a description and a divider line. The createItem factory fills these in and hides the
 * icon, title or subtitle when given nothing. The other factories add a click action, either a
 * StartActivityListener that opens a tab with extras or a caller-supplied listener.
 */
package com.pelmebex.core.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmebex.core.LayoutResIds;
import com.pelmebex.core.ViewIds;

public class SectionItemView extends LinearLayout implements View.OnClickListener {
	private ImageView icon = null;
	private LinearLayout titleLayout = null;
	private TextView titleView = null;
	private TextView subtitleView = null;
	private TextView desView = null;
	private View lineView = null;

	public SectionItemView(Context context) {
		super(context);
		initViews();
	}

	private void initViews() {
		// Inflating with attachToRoot true makes the layout's views children of this row.
		removeAllViews();
		LayoutInflater inflater = LayoutInflater.from(getContext());
		inflater.inflate(LayoutResIds.section_item, this, true);
		// Before the row is attached to a window, getRootView returns the row itself, so these
		// lookups search only the inflated layout.
		icon = (ImageView) getRootView().findViewById(ViewIds.item_icon);
		titleLayout = (LinearLayout) getRootView().findViewById(ViewIds.item_title_layout);
		titleView = (TextView) getRootView().findViewById(ViewIds.item_title);
		subtitleView = (TextView) getRootView().findViewById(ViewIds.item_subtitle);
		desView = (TextView) getRootView().findViewById(ViewIds.item_des);
		lineView = (View) getRootView().findViewById(ViewIds.item_line);
	}

	public void setTitle(String title) {
		if (titleView != null) {
			titleView.setText(title);
		}
	}

	/**
	 * Also makes the subtitle visible, undoing the GONE that createItem sets for an empty
	 * subtitle.
	 */
	public void setSubtitle(String title) {
		if (subtitleView != null) {
			subtitleView.setVisibility(View.VISIBLE);
			subtitleView.setText(title);
		}
	}

	public void setSubtitleColor(int color) {
		if (subtitleView != null) {
			subtitleView.setTextColor(color);
		}
	}

	/**
	 * Replaces all compound drawables, so a left flag removes any right flag set earlier, and the
	 * other way round.
	 */
	public void setSubtitleFlag(int resid) {
		if (subtitleView != null) {
			subtitleView.setVisibility(View.VISIBLE);
			subtitleView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(resid), null, null, null);
		}
	}

	public void setSubtitleFlagRight(int resid) {
		if (subtitleView != null) {
			subtitleView.setVisibility(View.VISIBLE);
			subtitleView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(resid), null);
		}
	}

	public void setDesAndColor(String text, int color) {
		setDes(text);
		setDesColor(color);
	}

	public void setDes(String title) {
		if (desView != null) {
			desView.setText(title);
		}
	}

	public void setDesColor(int color) {
		if (desView != null) {
			desView.setTextColor(color);
		}
	}

	public void setVertical() {
		if (titleLayout != null) {
			titleLayout.setOrientation(LinearLayout.VERTICAL);
		}
	}

	/**
	 * Takes a View visibility constant such as View.GONE. Unlike the other setters, it does not
	 * check for a null line view.
	 */
	public void setShowLine(int flag) {
		lineView.setVisibility(flag);
	}

	public static SectionItemView createItem(Context context, String title, String subtitle, int iconResId, String des) {
		SectionItemView item = new SectionItemView(context);
		try {
			// A resource id that cannot be loaded throws here, and the catch hides the icon. An id
			// of zero or less also hides it.
			item.icon.setBackgroundResource(iconResId);
			item.icon.setVisibility(iconResId > 0 ? View.VISIBLE : View.GONE);
		} catch (Exception e) {
			e.printStackTrace();
			item.icon.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(title)) {
			item.titleView.setText(title);
		}
		// The title view is hidden when the title is null or empty, so it takes no space.
		item.titleView.setVisibility(!TextUtils.isEmpty(title) ? View.VISIBLE : View.GONE);
		if (!TextUtils.isEmpty(subtitle)) {
			item.subtitleView.setText(subtitle);
		}
		item.subtitleView.setVisibility(TextUtils.isEmpty(subtitle) ? View.GONE : View.VISIBLE);
		// The description is always set, even when it is null or empty.
		item.setDes(des);
		return item;
	}

	public static SectionItemView createItemWithActivity(Context context, String title, String subtitle,
			int iconResId, Class cls, Bundle bundle) {
		// Passes an empty description.
		return createItemWithActivity(context, title, subtitle, iconResId, "", cls, bundle);
	}

	public static SectionItemView createItemWithActivity(Context context, String title, String subtitle,
			int iconResId, String des, Class cls, Bundle bundle) {
		SectionItemView item = createItem(context, title, subtitle, iconResId, des);
		// The row's click opens the target class with the given bundle through
		// StartActivityListener.
		item.setOnClickListener(new StartActivityListener(context, cls, bundle));
		return item;
	}

	public static SectionItemView createItemWithListener(Context context, String title, String subtitle,
			int iconResId, OnClickListener listener) {
		return createItemWithListener(context, title, subtitle, iconResId, "", listener);
	}

	public static SectionItemView createItemWithListener(Context context, String title, String subtitle,
			int iconResId, String des, OnClickListener listener) {
		SectionItemView item = createItem(context, title, subtitle, iconResId, des);
		// With a null listener the row gets no click handler.
		if (listener != null) {
			item.setOnClickListener(listener);
		}
		return item;
	}

	@Override
	public void onClick(View view) {

	}

}
