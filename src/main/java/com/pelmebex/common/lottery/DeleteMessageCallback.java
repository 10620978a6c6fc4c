/*
 * Receives the result of deleting one message for OptClickListener and re-enables its button in
 * both cases. On success the row is removed, and when no rows remain the adapter leaves edit mode.
 */
package com.pelmebex.common.lottery;

import android.view.View;
import android.widget.Toast;

import com.pelmebex.core.api.ResultCallback;

class DeleteMessageCallback implements ResultCallback {
	
	final OptClickListener listener;
	
	DeleteMessageCallback(OptClickListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void onSuccess(int tag, Object obj) {
		// The button was disabled when the request was sent, so it is re-enabled before the
		// removal below, which may throw.
		listener.optView.setEnabled(true);
		try {
			listener.adapter.removeItem(listener.message);
			
			// With the last row gone, the delete-all bar, edit mode and cursor are reset, and the
			// empty label is shown.
			if (listener.adapter.getCount() <= 0) {
				listener.adapter.fragment.deleteAllLayout.setVisibility(View.GONE);
				listener.adapter.editMode = false;
				listener.adapter.lastMsgId = "";
				
				listener.adapter.updateEmptyView();
			}
		} catch (Exception e){
			e.printStackTrace();
		}
	}
	
	@Override
	public void handleError(Object error) {
		listener.optView.setEnabled(true);
		Toast.makeText(listener.adapter.fragment.getActivity(), "未成功删除，请稍后重试", Toast.LENGTH_SHORT).show();
	}
}
