/*
 * Handles taps on a row's small action button, whose effect depends on the adapter's edit mode. In
 * edit mode it deletes that message. Otherwise it marks an unread message read.
 */
package com.pelmebex.common.lottery;

import android.view.View;
import android.widget.ImageView;

import com.pelmebex.core.api.PredictionApi;
import com.pelmebex.core.app.AppUtils;
import com.pelmebex.core.model.PushMessage;

class OptClickListener implements View.OnClickListener {
	
	final MessageAdapter adapter;
	final ImageView optView;
	final PushMessage message;
	
	OptClickListener(MessageAdapter adapter, ImageView optView, PushMessage message) {
		this.adapter = adapter;
		this.optView = optView;
		this.message = message;
	}
	
	@Override
	public void onClick(View v) {
		// The button stays disabled while a request is in flight, which blocks repeat taps. Each
		// branch that sends no request re-enables it here, and otherwise the callback does.
		optView.setEnabled(false);		
		if (adapter.editMode) {
			if (!AppUtils.isNetworkAvailable(adapter.fragment.getActivity())) {
				AppUtils.showNetworkError(adapter.fragment.getActivity());
				optView.setEnabled(true);
			} else {
				PredictionApi.getInstance().deleteMessages(0, new DeleteMessageCallback(this), message.id);
			}
		} else {
			if (!AppUtils.isNetworkAvailable(adapter.fragment.getActivity())) {
				AppUtils.showNetworkError(adapter.fragment.getActivity());
				optView.setEnabled(true);
			} else if (!message.read) {
				PredictionApi.getInstance().markMessageRead(0, new MarkReadCallback(this), message.id);
			} else {
				optView.setEnabled(true);
			}
		}
	}
}
