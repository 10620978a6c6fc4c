package com.pelmebex.core.view;

/**
 * Sets the pager's scroll state to 0 first, then repopulates the pager.
 */
class ScrollStateResetTask implements Runnable {	
	final CustomViewPager view;
	
	ScrollStateResetTask(CustomViewPager viewPager) {
		view = viewPager;
	}

	@Override
	public void run() {		
		view.setScrollState(0);
		view.populate();
	}
}
