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
		// The tapped view's Integer tag is the index to remove from the block.
		int i = (Integer) view.getTag();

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
