package com.pelmebex.core.view;

import android.os.Message;
import android.view.View;

class ImageClickListener implements View.OnClickListener {
	final ImgsBlock block;

	ImageClickListener(ImgsBlock imgsBlock) {
		block = imgsBlock;
	}

	@Override
	public void onClick(View view) {
		// The tapped delete view's place in the block is the index to remove; tags go stale
		// once an earlier item is removed.
		int i = block.deleteViews.indexOf(view);

		block.removeItem(i);
		block.requestLayout();

		// The removed index is sent as the message obj, but only when a handler is set.
		if (block.msgHandler != null) {
			Message message = new Message();
			message.obj = i;
			block.msgHandler.sendMessage(message);
		}
	}
}
