/*
 * Builds a Post from a forum JSON object, filling defaults for missing keys and adding its image
 * list, comments and prediction data. The liked flag is reconciled with PraisePrefs: a like
 * reported by the server is saved there, and otherwise the locally stored value is used, so parse
 * writes preferences as a side effect. A null object gives a Post with default fields.
 */
package com.pelmebex.common.forum;

import android.text.TextUtils;

import java.util.ArrayList;

import com.pelmebex.core.app.PraisePrefs;
import com.pelmebex.rank.model.FollowBanner;
import org.json.JSONArray;
import org.json.JSONObject;

public class Post {

	public String id = "";
	public String topicId = "";
	public String upIdx = "";
	public String userId = "";
	public String name = "";
	public String icon = "";
	public long publishTime = 0;
	public int viewCount = 0;
	public int thumbUpCount = 0;
	public int commentCount = 0;
	public int commentPageCount = 0;
	public int rankIndex=0;
	public String content = "";
	public ArrayList<Comment> comments = new ArrayList<Comment>();
	public ArrayList images = new ArrayList();
	public boolean upped = false;
	public int level = 0;
	public boolean hidden = false;
	public PredictionDetail predictData;

	public FollowBanner rank;


	public static Post parse(JSONObject json) {
		Post post = null;
		if (json == null) {
			post = new Post();
		} else {
			post = new Post();
			post.id = json.optString("id", "");
			post.topicId = json.optString("topic_id", "");
			post.upIdx = json.optString("up_idx", "");
			post.icon = json.optString("icon", "");
			post.name = json.optString("name", "无名大神").trim();
			post.userId = json.optString("user_id", "");
			post.publishTime = json.optLong("publish_time", 0);
			post.content = json.optString("content", "");
			if (TextUtils.isEmpty(post.content.trim())) {
				post.content = "...";
			}
			// Any nonzero "upped" value counts as liked.
			post.upped = json.optInt("upped", 0) != 0;
			if (post.upped) {
				PraisePrefs.setPraised(post.id, true);
			} else {
				post.upped = PraisePrefs.isPraised(post.id);
			}
			post.thumbUpCount = json.optInt("thumb_up_count", 0);
			post.commentCount = json.optInt("comment_count", 0);
			// No fallback is passed, so org.json's default of 0 applies when the key is missing.
			post.commentPageCount = json.optInt("comment_page_count");
			post.predictData = PredictionDetail.fromJson(json.optJSONObject("predict_data"));

			try {
				// The key holds one comma-separated string: "a.jpg,b.jpg" yields two entries,
				// while an empty or missing value leaves the list empty.
				String str = json.optString("images", "");
				if (!TextUtils.isEmpty(str)) {
					String[] images = str.split(",");
					if (images != null && images.length > 0) {
						for (int i = 0; i < images.length; i++) {
							post.images.add(images[i]);
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}


			// Same per-element handling as Comment.parseList: unreadable entries are logged and
			// skipped.
			JSONArray array = json.optJSONArray("comments");
			if (array != null && array.length() > 0) {
				for (int i = 0; i < array.length(); i++) {
					try {
						post.comments.add(Comment.parse(array.getJSONObject(i)));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			post.level = json.optInt("level", 0);
		}
		return post;
	}


	/**
	 * Same line-break collapsing as Comment.toHtml, e.g. "x\n\ny" becomes "x<br/>y".
	 */
	public static String toHtml(String content) {
		content = content.replaceAll("\\n", "<br/>");
		while (content.contains("<br/><br/>")) {
			content = content.replace("<br/><br/>", "<br/>");
		}
		return content;
	}
}
