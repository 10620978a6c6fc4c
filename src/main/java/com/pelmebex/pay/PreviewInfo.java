/*
 * Holds the preview reply (order subject, price and payment channels), built by parse from the raw
 * JSON text with channels kept in channel_list order.
 */
package com.pelmebex.pay;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PreviewInfo {
	public String subject;
	public double price;
	/**
	 * Untyped list of ChannelItem; the fragment casts each element back.
	 */
	public ArrayList channels;

	public static PreviewInfo parse(String rawJson) throws JSONException {
		PreviewInfo preview = new PreviewInfo();
		JSONObject jsonObject = new JSONObject(rawJson);
		preview.subject = jsonObject.getString("subject");
		preview.price = jsonObject.getDouble("price");

		preview.channels = new ArrayList();

		JSONArray channelJsonArray = jsonObject.getJSONArray("channel_list");

		for (int i = 0; i < channelJsonArray.length(); i++) {
			ChannelItem item = new ChannelItem();
			// getString, getDouble and getJSONArray throw JSONException on any missing key, so one
			// incomplete channel fails the whole preview.
			item.key = channelJsonArray.getJSONObject(i).getString("key");
			item.iconUrl = channelJsonArray.getJSONObject(i).getString("icon");
			item.name = channelJsonArray.getJSONObject(i).getString("name");
			preview.channels.add(item);
		}

		return preview;
	}
}
