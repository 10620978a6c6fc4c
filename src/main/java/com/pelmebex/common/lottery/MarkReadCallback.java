/*
 * Receives the mark-read result for OptClickListener and re-enables its button in both cases.
 * Success sets the message's read flag and selects the icon, and failure shows a toast instead.
 */
package com.pelmebex.common.lottery;

import android.widget.Toast;

import com.pelmebex.core.api.ResultCallback;

class MarkReadCallback implements ResultCallback {
	
	final OptClickListener listener;
	
	MarkReadCallback(OptClickListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void onSuccess(int tag, Object obj) {
		listener.optView.setEnabled(true);
		try {
			listener.message.read = true;
			listener.optView.setSelected(true);
		} catch (Exception e){
			e.printStackTrace();
		}
	}
	
	@Override
	public void handleError(Object error) {
		listener.optView.setEnabled(true);
		Toast.makeText(listener.adapter.fragment.getActivity(), "未成功标记为已阅读", Toast.LENGTH_SHORT).show();
	}
}
