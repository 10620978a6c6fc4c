/*
 * Callback for LoadMessagesTask's request. Both success and error are ignored, so the screen never
 * reacts to it.
 */
package com.pelmebex.common.lottery;

import com.pelmebex.core.api.ResultCallback;

class NoopLoadCallback implements ResultCallback {
	
	final LoadMessagesTask loader;
	
	NoopLoadCallback(LoadMessagesTask loader) {
		this.loader = loader;
	}
	
	@Override
	public void onSuccess(int tag, Object obj) {
	}
	
	@Override
	public void handleError(Object error) {
	}
}
