/*
 * Callback reporting the position of a newly chosen tab.
 */
package com.pelmebex.core.view;

public interface TabChangeListener
{
	public void onTabChanged(int position);
}
