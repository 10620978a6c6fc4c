/*
 * Holds one balance ledger entry and builds it from JSON. parseList parses array text and hands
 * each element object to fromJson, which fills the fields and derives the change from the two
 * balances.
 */
package com.pelmebex.core.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AccountItem {
	
	public int id = 0;
	
	public int userId = 0;
	
	public String body = "";
	
	public String type = "";

	public double balanceChange = 0.0f;

	public double beforeBalance = 0.0f;

	public double afterBalance = 0.0f;

	public long createTime = 0L;

	public String units = "";
	
	/**
	 * Throws JSONException when the text is not a JSON array or an element is not an object.
	 */
	public static ArrayList parseList(String jsonString) throws JSONException {
		JSONArray array = new JSONArray(jsonString);
		ArrayList<AccountItem> items = new ArrayList<AccountItem>(array.length());
		for(int i=0, ii=array.length(); i<ii; i++) {
			items.add(AccountItem.fromJson(array.getJSONObject(i)));
		}
		return items;
	}
	
	/**
	 * Absent keys fall back to zero or empty strings instead of throwing. balanceChange is never
	 * read from JSON: before 10.5 and after 8.0 give -2.5.
	 */
	public static AccountItem fromJson(JSONObject jObj) {
		AccountItem item = new AccountItem();
		
		item.id = jObj.optInt("id", 0);
		item.userId = jObj.optInt("user_id", 0);
		item.body = jObj.optString("body", "");
		item.type = jObj.optString("type", "");
		item.beforeBalance = jObj.optDouble("before_balance", 0.0f);
		item.afterBalance = jObj.optDouble("after_balance", 0.0f);
		item.balanceChange = item.afterBalance - item.beforeBalance;
		
		// Scaled by 1000, so a create_time of 1700 is stored as 1700000; an absent key stays 0.
		item.createTime = jObj.optLong("create_time", 0L) * 1000L;
		item.units = jObj.optString("units", "");
		return item;
	}
}
