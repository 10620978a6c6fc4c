package com.pelmebex.core.view;

/**
 * Sets the pager's scroll state to idle first, then repopulates the pager.
 */
class ScrollStateResetTask implements Runnable {	
	final CustomViewPager view;
	
	ScrollStateResetTask(CustomViewPager viewPager) {
		view = viewPager;
	}

	@Override
	public void run() {		
		view.setScrollState(CustomViewPager.SCROLL_STATE_IDLE);
		view.populate();
	}
}
