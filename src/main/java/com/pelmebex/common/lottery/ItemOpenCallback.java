/*
 * Opens the tapped message once the mark-read request returns. Only success sets the local read
 * flag and selects the row's icon, but an error still opens the message.
 */
package com.pelmebex.common.lottery;

import com.pelmebex.core.api.ResultCallback;

class ItemOpenCallback implements ResultCallback {
	
	final ItemClickListener listener;
	
	ItemOpenCallback(ItemClickListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void onSuccess(int tag, Object obj) {
		try {
			listener.message.read = true;
			listener.optView.setSelected(true);
			listener.adapter.openMessage(listener.message);
		} catch (Exception e){
			e.printStackTrace();
		}
	}
	
	@Override
	public void handleError(Object error) {
		listener.adapter.openMessage(listener.message);
	}
}
