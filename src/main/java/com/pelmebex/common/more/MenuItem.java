/*
 * Base class for rows of the more-page menu. It holds a title, an optional subtitle and an icon
 * resource, and leaves the click action to subclasses through View.OnClickListener. bind fills a
 * row's views from these fields.
 */
package com.pelmebex.common.more;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelmebex.core.app.AppUtils;

public abstract class MenuItem implements View.OnClickListener {

	String title;
	String subtitle;
	int iconRes;

	public MenuItem(String title, String subtitle, int iconRes) {
		this.title = title;
		this.subtitle = subtitle;
		this.iconRes = iconRes;
	}

	void bind(TextView tvTitle, TextView tvSubtitle, ImageView ivIcon) {
		RelativeLayout.LayoutParams lpTitle = (RelativeLayout.LayoutParams) tvTitle.getLayoutParams();
		tvTitle.setText(title);
		// With a subtitle, the centering rule is cleared (value 0) so both lines stack; without
		// one, the subtitle is hidden and the title is centered. Each branch sets the rule
		// explicitly, so the result never depends on its earlier state.
		if (!TextUtils.isEmpty(subtitle)) {
			AppUtils.setVisibilityAll(View.VISIBLE, tvSubtitle);
			tvSubtitle.setText(subtitle);
			if (lpTitle != null) {
				lpTitle.addRule(RelativeLayout.CENTER_VERTICAL, 0);
			}
		} else {
			AppUtils.setVisibilityAll(View.GONE, tvSubtitle);
			if (lpTitle != null) {
				lpTitle.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
			}
		}
		ivIcon.setImageResource(iconRes);
	}
}
