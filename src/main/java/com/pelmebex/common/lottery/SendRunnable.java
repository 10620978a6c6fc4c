/*
 * Runs the first network step of a send off the UI thread: with pictures it requests an upload
 * token (command 0); otherwise it publishes the text at once (command 1) with no URLs.
 */
package com.pelmebex.common.lottery;

import com.pelmebex.core.api.PredictionApi;

class SendRunnable implements Runnable {
	final PublishLiveFragment owner;

	SendRunnable(PublishLiveFragment owner) {
		this.owner = owner;
	}
	@Override
	public void run() {
		if (owner.pictures.size() > 0) {
			PredictionApi.getInstance().getQiniuAuth(0, owner);
		} else {
			PredictionApi.getInstance().publishSocial(
					1,
					owner,
					owner.content,
					owner.predictionResult,
					null,
					owner.getSelectedTopicId());
		}
	}
}
