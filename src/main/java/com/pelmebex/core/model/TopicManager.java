/*
 * Keeps one shared instance whose topic list starts as a DefaultTagList. getTopic scans that list
 * in order and returns the first topic with an equal id, or null.
 */
package com.pelmebex.core.model;

import java.util.ArrayList;

/**
 * The post topics: the fixed tag set of DefaultTagList.
 */
public class TopicManager {
	private static final TopicManager instance = new TopicManager();

	public ArrayList<Topic> topics = new DefaultTagList();

	public static TopicManager getInstance() {
		return instance;
	}

	public static Topic getTopic(String id) {
		for (Topic topic : instance.topics) {
			if (topic.id.equals(id)) {
				return topic;
			}
		}
		return null;
	}
}
