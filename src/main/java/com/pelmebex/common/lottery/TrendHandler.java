/*
 * Runs on the thread that called createHandler, which is the UI thread in onCreateView, and turns
 * TrendFragment's numeric messages into view changes. Message 9999 repositions the selection bars.
 * Message 4 shows the settings button, hides the loading label and resets trendView. Message 5
 * hides both.
 */
package com.pelmebex.common.lottery;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.pelmebex.common.trend.TrendChartBuilder;

class TrendHandler extends Handler {
	final TrendFragment owner;

	TrendHandler(TrendFragment owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		int what = msg.what;
		if (what == 1) {
			if (TrendChartBuilder.getInstance().hasData()) {
			}
		} else if (what == 9999) {
			// 更新选择窗口布局
			owner.refreshBars();
		} else if (what == 4) {
			// 加载完成
			owner.settingButton.setVisibility(View.VISIBLE);
			owner.loadingText.setVisibility(View.INVISIBLE);
			owner.trendView.resetView();
		} else if (msg.what == 5) {
			// 加载失败
			owner.loadingText.setVisibility(View.INVISIBLE);
			owner.settingButton.setVisibility(View.INVISIBLE);
		}
	}
}
