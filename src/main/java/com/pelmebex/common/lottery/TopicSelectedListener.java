/*
 * Links the topic strip to the feed: stores the chosen topic on the fragment, then reloads so the
 * adapter receives it.
 */
package com.pelmebex.common.lottery;

import com.pelmebex.core.model.Topic;
import com.pelmebex.core.view.TopicSelectListener;

class TopicSelectedListener implements TopicSelectListener {
	final LiveMsgsFragment fragment;

	TopicSelectedListener(LiveMsgsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onTopicSelected(Topic topic) {
		fragment.selectedTopic = topic;
		fragment.reloadList();
	}
}
