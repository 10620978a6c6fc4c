/*
 * Click listener that stores a context, a target class and extras, and passes all three to
 * TabbedActivity.startTab on every click.
 */
package com.pelmebex.core.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import mango.common.tabs.TabbedActivity;

final class StartActivityListener implements View.OnClickListener {
	final Context context;
	final Class targetClass;
	final Bundle extras;

	StartActivityListener(Context context, Class targetClass, Bundle extras) {
		this.context = context;
		this.targetClass = targetClass;
		this.extras = extras;
	}

	@Override
	public void onClick(View v) {
		TabbedActivity.startTab(context, targetClass, extras);
	}
}
