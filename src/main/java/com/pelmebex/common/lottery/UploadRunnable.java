/*
 * Runs uploadImages on a worker thread after the upload token arrives.
 */
package com.pelmebex.common.lottery;

class UploadRunnable implements Runnable {
	final PublishLiveFragment owner;

	UploadRunnable(PublishLiveFragment owner) {
		this.owner = owner;
	}
	@Override
	public void run() {
		owner.uploadImages();
	}
}
