/*
 * Stores the clicked row's index tag as the chosen topic, then closes the popup, which fires
 * TopicDismissListener.
 */
package com.pelmebex.common.lottery;

import android.view.View;

class TopicClickListener implements View.OnClickListener {
	final PublishLiveFragment owner;

	TopicClickListener(PublishLiveFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.selectedTopicIndex = (int) v.getTag();
		owner.topicPopup.dismiss();
	}
}
