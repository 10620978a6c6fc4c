package com.pelmebex.core.app;

import org.json.JSONObject;

/**
 * One tile of the toolbox grid, from the online settings' toolboxItems: its title, description, icon
 * and the link it opens (a web address, or the app's own page key after a 4-character prefix).
 */
public class ToolboxItem {
	public String title;
	public String description;
	public String iconUrl;
	public String url;

	public static ToolboxItem fromJson(JSONObject json) {
		ToolboxItem item = new ToolboxItem();
		item.title = json.optString("title");
		item.description = json.optString("description");
		item.iconUrl = json.optString("iconUrl");
		item.url = json.optString("url");
		return item;
	}
}
