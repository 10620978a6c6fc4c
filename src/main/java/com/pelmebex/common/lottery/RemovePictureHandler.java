/*
 * Handler given to the picture strip: a message with what 0 and an Integer index in obj removes
 * that picture and redraws, skipping indexes past the end.
 */
package com.pelmebex.common.lottery;

import android.os.Handler;
import android.os.Message;

class RemovePictureHandler extends Handler {
	final PublishLiveFragment owner;

	RemovePictureHandler(PublishLiveFragment owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		// what == 0: remove the picture at the index carried in obj
		if (msg.what == 0) {
			int index = (int) msg.obj;
			if (owner.pictures.size() > index) {
				owner.pictures.remove(index);
				owner.refreshPictures();
			}
		}
	}
}
