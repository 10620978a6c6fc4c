/*
 * Callback set that mirrors pager scroll, page-selection and scroll-state events.
 */
package com.pelmebex.core.view;

public interface PageChangeListener {
	public void onPageScrolled(int i, float f, int j);
	
	public void onPageSelected(int i);
	
	public void onPageScrollStateChanged(int i);
}
