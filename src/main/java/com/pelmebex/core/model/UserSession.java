/*
 * Holds the signed-in user and moves it between JSON, Parcels and SharedPreferences. The static
 * current field is the app-wide session. loadFromPreferences sets it and hands the same object to
 * PredictionApi. logout clears the preferences file, PredictionApi's session and current.
 * saveToPreferences only writes the file and does not set current.
 */
package com.pelmebex.core.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.pelmebex.core.api.PredictionApi;

import org.json.JSONException;
import org.json.JSONObject;

public class UserSession implements Parcelable {
	
	public static UserSession current = null;
	
	public String id = "";
	
	public String token = "";
	
	public String name = "";
	
	public String icon = "";
	
	public String sid = "";
	
	public String phone = "";
	
	public String sex = "";
	
	/**
	 * The account state text that the session query answers; not stored.
	 */
	public String statusText = "";
	
	public static final Parcelable.Creator CREATOR = new UserInfoCreator();
		
	public static UserSession getCurrent() {
		return current;
	}
	
	/**
	 * Checks only the static field, so a session saved but never loaded reads as logged out.
	 */
	public static boolean isLoggedIn() {
		return (current != null);
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes seven strings in the order UserInfoCreator.readFromParcel reads them; statusText is
	 * not written.
	 */
	@Override
	public void writeToParcel(Parcel parcel, int arg1) {
		parcel.writeString(this.id);
		parcel.writeString(this.token);
		parcel.writeString(this.name);
		parcel.writeString(this.icon);
		parcel.writeString(this.sid);
		parcel.writeString(this.phone);
		parcel.writeString(this.sex);
	}
	
	/**
	 * sid is not read here, so a session built from JSON keeps an empty sid. loadFromPreferences
	 * later returns null for it unless sid is set before saving.
	 */
	public static UserSession fromJson(JSONObject jObj) throws JSONException {
		UserSession session = new UserSession();
		session.id = JsonUtils.getString(jObj, "id");
		session.token = JsonUtils.getString(jObj, "token");
		session.name = JsonUtils.getString(jObj, "name");
		session.icon = JsonUtils.getString(jObj, "icon");
		session.phone = JsonUtils.getString(jObj, "phone");
		session.sex = JsonUtils.getString(jObj, "sex");
		return session;
	}
	
	/**
	 * Only id, name and icon are filled, from follower_ keys; a null object gives a session with
	 * empty fields.
	 */
	public static UserSession fromFollower(JSONObject jObj) {
		UserSession session = new UserSession();
		if (jObj != null) {
			session.id = jObj.optString("follower_id", "");
			session.name = jObj.optString("follower_name", "");			
			session.icon = jObj.optString("follower_icon", "");
		}
		return session;
	}
	
	/**
	 * Here id comes from user_id rather than a followed_ key.
	 */
	public static UserSession fromFollowed(JSONObject jObj) {
		UserSession session = new UserSession();
		if (jObj != null) {
			session.id = jObj.optString("user_id", "");
			session.name = jObj.optString("followed_name", "");			
			session.icon = jObj.optString("followed_icon", "");
		}
		return session;
	}
	
	public static void saveToPreferences(Context context, UserSession session) {
		// All keys share the private "config" file, which logout clears entirely, including any
		// other keys stored there.
		SharedPreferences sp = context.getSharedPreferences("config", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("id", session.id);
		editor.putString("token", session.token);
		editor.putString("name", session.name);
		editor.putString("icon", session.icon);
		editor.putString("sid", session.sid);
		editor.putString("phone", session.phone);
		editor.putString("sex", session.sex);
		// commit writes synchronously before returning.
		editor.commit();
	}
	
	public static void logout(Context context) {
		SharedPreferences sp = context.getSharedPreferences("config", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.clear();
		editor.commit();
		// Resets the API's session as well, so both it and current end up null.
		PredictionApi.getInstance().setSession(null);
		current = null;
	}
	
	public static UserSession loadFromPreferences(Context context) {
		UserSession session = null;
		
		SharedPreferences sp = context.getSharedPreferences("config", Context.MODE_PRIVATE);
		String id = sp.getString("id", null);
		String sid = sp.getString("sid", null);
		// Both id and sid are required. If either is missing or empty, this returns null without
		// touching current or the API session.
		if (TextUtils.isEmpty(id) || TextUtils.isEmpty(sid)) {
			return session;
		}
		
		session = new UserSession();
		session.id = id;
		session.token = sp.getString("token", "");
		session.name = sp.getString("name", "");
		session.icon = sp.getString("icon", "");
		session.phone = sp.getString("phone", "");
		session.sex = sp.getString("sex", "");
		session.sid = sid;
		
		// Sets current and passes the same object to PredictionApi.
		current = session;
		PredictionApi.getInstance().setSession(session);
		return session;
	}
	
	@Override
	public String toString() {
		// sid and statusText are left out of this text.
		return " id " + this.id + " token " + this.token + " name " + this.name + " icon " + this.icon + " phone " + this.phone + " sex " + this.sex;
	}
	
}
