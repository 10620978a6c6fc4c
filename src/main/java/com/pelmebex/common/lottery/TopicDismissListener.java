/*
 * Updates the labels whenever the topic popup closes: a valid selectedTopicIndex puts that topic's
 * text on the button and sets the description; otherwise the description is cleared.
 */
package com.pelmebex.common.lottery;

import android.widget.PopupWindow;

class TopicDismissListener implements PopupWindow.OnDismissListener{
	final PublishLiveFragment owner;
	TopicDismissListener(PublishLiveFragment owner){
		this.owner=owner;
	}

	@Override
	public void onDismiss() {
		if (owner.selectedTopicIndex >= 0 && owner.selectedTopicIndex < owner.topics.size()) {
			owner.pictureDescription.setText("已选择话题");
			owner.topicButton.setText(" #"  + owner.topics.get(owner.selectedTopicIndex).text + "# ");
		} else {
			owner.pictureDescription.setText("");
		}
	}
}
