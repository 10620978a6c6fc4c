/*
 * Turns one push notification JSON object into a PushMessage. The common fields id, create_time,
 * title and is_read are read first. The type string then selects which fields of the nested data
 * object fill the message and which MessageType it gets. A null object, an empty type or a missing
 * data object stops early with messageType left UNKNOW.
 */
package com.pelmebex.core.model;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PushMessage {

	public String id = "";
	
	public long createTime = 0;
	
	public MessageType messageType = MessageType.UNKNOW;
	
	public String title = "";
	
	public String content = "";
	
	public String url = "";
	
	public String pageFlag = "";
	
	public String liveId = "";
	
	public String commentId = "";
	
	public String commentUserId = "";
	
	public String commentContent = "";
	
	public String commentUserName = "";
	
	public boolean read = false;
	
	public static PushMessage fromJson(JSONObject jObj) {
		PushMessage message = new PushMessage();
		if (jObj == null) return message;
		message.id = jObj.optString("id", "");
		message.createTime = jObj.optLong("create_time", 0);
		message.title = jObj.optString("title", "");
		// Any nonzero is_read counts as read; an absent key means unread.
		message.read = 0 == jObj.optInt("is_read", 0) ? false : true;
		
		String type = jObj.optString("type", "");
		if (TextUtils.isEmpty(type)) return message;
		
		JSONObject data = jObj.optJSONObject("data");
		// Without data, only the top-level content is taken, whatever the type.
		if (data == null) {
			message.content = jObj.optString("content", "");
		} else {
			// For comments, data.id becomes the live id, and the first element of the comments
			// array fills the comment fields. With no comments, the top-level content replaces
			// data.content.
			if (type.equals("comment")) {
				message.messageType = MessageType.LIVE_COMMENT;
				message.liveId = data.optString("id", "");
				message.content = data.optString("content", "");
				
				JSONArray comments = data.optJSONArray("comments");				
				if (comments == null || comments.length() <= 0) {
					message.content = jObj.optString("content", "");
				} else {
					try {
						// If the first element is not an object, this throws and the message is
						// still returned with all comment fields empty.
						JSONObject comment = comments.getJSONObject(0);
						message.commentId = comment.optString("id", "");
						message.commentUserId = comment.optString("user_id", "");
						message.commentContent = comment.optString("content", "");
						message.commentUserName = comment.optString("name", "");
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			} else if (type.equals("notice")) {
				message.messageType = MessageType.NOTICE;
				message.content = data.optString("content", "");
				message.url = data.optString("url", "");
			} else if (type.equals("openpage")) {
				message.messageType = MessageType.OPEN_PAGE;
				message.content = data.optString("content", "");
				message.pageFlag = data.optString("page_flag", "");
			} else if (type.equals("follow")) {
				message.messageType = MessageType.FOLLOW;
				message.content = data.optString("content", "");
			}
		}
		
		return message;
	}
}
