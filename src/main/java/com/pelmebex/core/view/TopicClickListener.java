/*
 * Click listener bound to one topic and its position in a TopicsBlock; a click selects the topic
 * and reports it.
 */
package com.pelmebex.core.view;

import android.view.View;

import com.pelmebex.core.model.Topic;

class TopicClickListener implements View.OnClickListener {
	final TopicsBlock topicsBlock;
	final int position;
	final Topic topic;

	TopicClickListener(TopicsBlock topics, int pos, Topic t) {
		topicsBlock = topics;
		position = pos;
		topic = t;
	}

	@Override
	public void onClick(View v) {
		// Without a topicSelectedListener the click does nothing, not even the selection.
		if (topicsBlock.topicSelectedListener != null) {
			topicsBlock.selectTopic(position);
			topicsBlock.topicSelectedListener.onTopicSelected(topic);
		}
	}
}
