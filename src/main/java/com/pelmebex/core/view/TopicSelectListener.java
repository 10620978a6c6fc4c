/*
 * Callback receiving the Topic chosen in a TopicsBlock.
 */
package com.pelmebex.core.view;

import com.pelmebex.core.model.Topic;

public interface TopicSelectListener {
	public void onTopicSelected(Topic topic);
}
