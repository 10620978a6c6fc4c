package com.pelmebex.common.lottery;

import android.os.Handler;

import com.pelmebex.core.base.BaseFragment;

/**
 * Prediction page that nothing opens; only the members its helpers use. PredictLoadTask runs
 * loadPredictions on a worker thread, PredictHandler refreshes the views on message 0, and
 * PredictDismissListener moves predictStatus from 1 (shown) to 2 (closed); 4 is a failed load.
 */
public class PredictFragment extends BaseFragment {
	int predictStatus = 0;
	final Handler handler = new PredictHandler(this);

	void loadPredictions() throws Exception {
		predictStatus = 1;
		handler.sendEmptyMessage(0);
	}

	void updatePredictViews() {
	}
}
