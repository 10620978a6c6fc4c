/*
 * Sets TrendFragment's loading label text; loadData posts it so the write runs on the UI thread.
 */
package com.pelmebex.common.lottery;

class LoadingTextRunnable implements Runnable {
	final TrendFragment owner;

	LoadingTextRunnable(TrendFragment owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.loadingText.setText("   正在加载中...   ");
	}
}
