/*
 * Builds Comment objects from forum JSON, one at a time or from an array, and turns comment text
 * into HTML line breaks. parse never returns null: a null object gives a Comment with default
 * fields, and a nested "reply" object is parsed recursively into the reply field.
 */
package com.pelmebex.common.forum;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Comment {

	public String id = "";
	public String content = "";
	public String userId = "";
	public String name = "";
	public String icon = "";
	public long publishTime = 0;
	/**
	 * Stays null unless the JSON has a "reply" key; a non-object value there makes parse receive
	 * null, so the reply becomes an empty Comment.
	 */
	public Comment reply;


	public static Comment parse(JSONObject json) {
		Comment comment = null;
		if (json == null) {
			comment = new Comment();
		} else {
			comment = new Comment();
			comment.id = json.optString("id", "");
			comment.content = json.optString("content", "...");
			comment.userId = json.optString("user_id", "");
			comment.name = json.optString("name", "").trim();
			comment.icon = json.optString("icon", "").trim();
			comment.publishTime = json.optLong("publish_time", 0);
			if (json.has("reply")) {
				comment.reply = Comment.parse(json.optJSONObject("reply"));
			}
		}
		return comment;
	}

	/**
	 * Elements that throw while being read are logged and skipped, so the list can be shorter than
	 * the array.
	 */
	public static ArrayList parseList(JSONArray array) {
		ArrayList list = new ArrayList();
		if (array != null && array.length() > 0) {
			for (int i = 0; i < array.length(); i++) {
				try {
					list.add(parse(array.getJSONObject(i)));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return list;
	}

	/**
	 * Example: "a\n\n\nb" becomes "a<br/><br/><br/>b", and the loop then collapses it to
	 * "a<br/>b".
	 */
	public static String toHtml(String content) {
		content = content.replaceAll("\\n", "<br/>");
		while (content.contains("<br/><br/>")) {
			content = content.replace("<br/><br/>", "<br/>");
		}
		return content;
	}

}
