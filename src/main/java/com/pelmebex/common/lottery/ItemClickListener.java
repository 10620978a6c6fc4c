/*
 * Handles taps on a whole message row. In edit mode taps are ignored. Otherwise an unread message
 * is first marked read on the server and then opened through ItemOpenCallback, while a read one
 * opens at once.
 */
package com.pelmebex.common.lottery;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.pelmebex.core.app.AppUtils;
import com.pelmebex.core.api.PredictionApi;
import com.pelmebex.core.model.PushMessage;

class ItemClickListener implements View.OnClickListener {
	
	final MessageAdapter adapter;
	final PushMessage message;
	final ImageView optView;
	
	ItemClickListener(MessageAdapter adapter, PushMessage message, ImageView optView) {
		this.adapter = adapter;
		this.message = message;
		this.optView = optView;
	}
	
	@Override
	public void onClick(View v) {
		if (adapter.editMode) {
			return;
		}
		// Without a network no request is sent and nothing opens, not even a read message.
		if (!AppUtils.isNetworkAvailable(adapter.fragment.getActivity())) {
			Toast.makeText(adapter.fragment.getActivity(), "请联网后重试", Toast.LENGTH_SHORT).show();
		} else if (!message.read) {
			PredictionApi.getInstance().markMessageRead(0, new ItemOpenCallback(this), message.id);
		} else {
			adapter.openMessage(message);
		}
	}
}
