/*
 * Runs as an AsyncTask: doInBackground fetches text from the url, and handleUpdateResponse parses
 * it and decides whether to launch MarketUpdateActivity. The extras it passes are the version
 * name, the release note and the package name. Any exception, including a fetch or JSON failure,
 * is logged and swallowed, so the task always returns null.
 */
package com.pelmebex.common.update;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.pelmebex.core.StringResIds;
import com.pelmebex.core.app.AppConfig;
import com.pelmebex.core.app.AppUtils;
import com.pelmebex.core.app.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the update JSON at the given address and compares it with the installed version code
 * off the main thread. When the dialog is due, it opens MarketUpdateActivity. The force flag skips the interval check.
 */
public class UpdateChecker extends AsyncTask<Context,Void,Void> {
	/**
	 * Highest remote formatVersion accepted; a larger value aborts the check before any version
	 * comparison.
	 */
	private static int supportedFormatVersion = 2;
	
	private String url;
	private int versionCode;
	private boolean force = false;
	
	public UpdateChecker(String url, int versionCode, boolean force) {
		this.url = url;
		this.versionCode = versionCode;
		this.force = force;
	}

	@Override
	protected Void doInBackground(Context... params) {
		try {
			// Only the first Context given to execute is used; with no argument, params[0] throws
			// and the catch below logs it.
			handleUpdateResponse(AppUtils.requestText(url), versionCode, params[0]);
		} catch (Exception e) {
			DebugLog.logDebug("update", "Failed to check update");
			e.printStackTrace();
		}
		return null;
	}
	
	private void handleUpdateResponse(String json, int versionCode, Context context) throws JSONException 
	{
		JSONObject remoteObj = new JSONObject(json);
		
		// A missing formatVersion defaults to Integer.MAX_VALUE, so a file without the field is
		// rejected like one that is too new.
		int formatVersion = remoteObj.optInt("formatVersion", Integer.MAX_VALUE);
		if(formatVersion > supportedFormatVersion)
		{
			DebugLog.logDebug("update", "Supported format version ("+ supportedFormatVersion 
					+ ") is lower than remote file format version (" + formatVersion + "). Can not update. ");
			return;
		}
		
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// A missing versionCode reads as 0, so any installed code of 0 or more counts as up to
		// date.
		int remoteVersionCode = remoteObj.optInt("versionCode");
		boolean showDialog = false;
		
		// Equal codes count as up to date, and force cannot override this branch; for example,
		// local 12 against remote 12 shows no dialog.
		if(versionCode >= remoteVersionCode)
		{
			DebugLog.logDebug("update", "My version code ("+ versionCode +") is greater or equal than the current version code on server(" + remoteVersionCode+")");
			showDialog = false;
		}
		else if(force) 
		{
			DebugLog.logDebug("update", "Force showing update dialog");
			showDialog = true;
		}
		else if(AppUtils.isTimeExpired(prefs, "__c2100_klust_", 1440 * 1000)) 
		{
			// The interval passed above is 1440 * 1000 = 1,440,000. Saving the timestamp before
			// launching keeps later non-forced checks inside that interval silent.
			AppUtils.saveTimestamp(prefs, "__c2100_klust_");
			DebugLog.logDebug("update", "Show update dialog, time has expired since last time shown update dialog");
			showDialog = true;
		}
		else 
		{
			DebugLog.logDebug("update", "Not show update dialog, time has no expired since last time shown update dialog");
			showDialog = false;
		}
		
		if(showDialog)
		{
			String versionName = remoteObj.optString("versionName");
			// A null default lets isEmpty treat an absent note and an empty note alike, and both
			// are replaced by the prompt string resource.
			String releaseNote = remoteObj.optString("releaseNote", null);
			if(TextUtils.isEmpty(releaseNote))
			{
				releaseNote = context.getString(StringResIds.update_string_prompt);
			}
			
			AppUtils.launchActivity(context, MarketUpdateActivity.class, new String[] {
				"version_name",versionName,
				"description", releaseNote,
				"package_name", AppConfig.packageName,
			});
		}
		else if(!showDialog && force)
		{
			// Only a forced check that finds no newer version reports it; non-forced checks stay
			// silent in that case.
			AppUtils.showToast("已是最新版本，请放心使用", context);
		}
	}
}
