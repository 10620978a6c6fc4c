/*
 * Callback that transforms a page view according to a float argument.
 */
package com.pelmebex.core.view;

import android.view.View;

public interface PageTransformer {
	public void transformPage(View view, float f);
}
