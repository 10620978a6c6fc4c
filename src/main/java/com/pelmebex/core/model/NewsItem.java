/*
 * Holds one news entry and builds it from JSON. parseList parses array text and passes each object
 * to fromJson, which reads the fields through JsonUtils, with zero or empty-string defaults for
 * absent keys.
 */
package com.pelmebex.core.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsItem {

	public int id = 0;
	
	public int type = 0;

	public int weight = 0;

	public String title = "";

	public String content = "";

	public String author = "";

	public String source = "";
	
	public String url = "";

	public String imageUrl = "";	
	
	public String publishTime = "2014-01-01 12:00:00";
	
	public static ArrayList parseList(String jsonString) throws JSONException {
		JSONArray array = new JSONArray(jsonString);
		ArrayList<NewsItem> items = new ArrayList<NewsItem>(array.length());
		for(int i=0, ii=array.length(); i<ii; i++) {
			items.add(NewsItem.fromJson(array.getJSONObject(i)));
		}
		return items;
	}
	
	/**
	 * Throws JSONException when id, type or weight is present but cannot be read as an int. An
	 * absent publish_time yields an empty string, replacing the field's initial time text.
	 */
	public static NewsItem fromJson(JSONObject jObj) throws JSONException {
		NewsItem item = new NewsItem();
		
		item.id = JsonUtils.getInt(jObj, "id", 0);
		item.type = JsonUtils.getInt(jObj, "type", 0);
		item.weight = JsonUtils.getInt(jObj, "weight", 0);
		item.author = JsonUtils.getString(jObj, "author");
		item.source = JsonUtils.getString(jObj, "source");
		item.title = JsonUtils.getString(jObj, "title");
		item.url = JsonUtils.getString(jObj, "url");
		item.publishTime = JsonUtils.getString(jObj, "publish_time");

		return item;
	}
}
