/*
 * Debug info screen that shows three server settings (user host, social host and API host), lets a
 * tester switch them, and displays build configuration values. populateInfo builds a fixed option
 * list for each setting, finds the index of the current value, and binds a choice click listener
 * holding that array, the index, this fragment and the root view. Each dialog listener writes the
 * chosen value and calls populateInfo again on the same view. That recomputes labels and
 * preselected indices from the shared OnlineSettings and ApiHosts singletons.
 */
package com.pelmebex.common.lottery;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelmebex.core.LayoutResIds;
import com.pelmebex.core.ViewIds;
import com.pelmebex.core.api.ApiHosts;
import com.pelmebex.core.api.OnlineSettings;
import com.pelmebex.core.app.AppConfig;
import com.pelmebex.core.app.AppUtils;
import com.pelmebex.core.base.BaseFragment;

import java.util.ArrayList;

public class InfoFragment extends BaseFragment implements View.OnClickListener {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(LayoutResIds.fragment_info, container, false);

		populateInfo(v);
		return v;
	}

	/**
	 * Can be called again on the same view: each call replaces every click listener bound here and
	 * rewrites the labels from the current settings.
	 */
	void populateInfo(View v) {
		final Context context = v.getContext();

		ArrayList<String> serversArrayList = new ArrayList<String>();
		serversArrayList.add("u1.appservice.example");
		serversArrayList.add("api3.appservice.example:8800");
		final String[] servers = serversArrayList.toArray(new String[serversArrayList.size()]);

		// Linear search for the current value. If nothing matches, the index ends equal to the
		// array length (2 here). The current value must be non-null, or equals throws.
		int selectedEntry = 0;
		String currHost = OnlineSettings.getInstance().socialHost;
		for (String s : servers) {
			if (currHost.equals(s)) {
				break;
			}

			selectedEntry++;
		}

		// The listener captures the index as it is at this moment, so a later change shows only
		// after populateInfo runs again.
		v.findViewById(ViewIds.user).setOnClickListener(new UserChoiceClickListener(this, context, servers, selectedEntry, v));
		AppUtils.setTextIfNotEmpty(v.findViewById(ViewIds.user), OnlineSettings.getInstance().userHost);

		ArrayList<String> socialArrayList = new ArrayList<String>();
		socialArrayList.add("social.appservice.example");
		socialArrayList.add("social.appservice.example:8811");
		socialArrayList.add("social.appservice.example:8801");
		socialArrayList.add("api3.appservice.example:8800");
		socialArrayList.add("api3.appservice.example:8801");
		socialArrayList.add("center.appservice.example:8811");
		socialArrayList.add("blog.appservice.example:83");
		final String[] social = socialArrayList.toArray(new String[socialArrayList.size()]);

		int selectedSociable = 0;
		String currSocial = OnlineSettings.getInstance().socialHost;
		for (String s : social) {
			if (currSocial.equals(s)) {
				break;
			}

			selectedSociable++;
		}

		v.findViewById(ViewIds.social).setOnClickListener(new SocialChoiceClickListener(this, context, social, selectedSociable, v));
		AppUtils.setTextIfNotEmpty(v.findViewById(ViewIds.social), OnlineSettings.getInstance().socialHost);

		AppUtils.setTextIfNotEmpty(v.findViewById(ViewIds.host), ApiHosts.getInstance().getHost());

		// Starts from a copy of the ApiHosts host list and then appends fixed entries. Duplicates
		// are kept, so the search below stops at the first matching position.
		ArrayList<String> pArrayList = new ArrayList<String>(ApiHosts.getInstance().hosts);
		pArrayList.add("api3.appservice.example");
		pArrayList.add("api3.appservice.example:8800");
		pArrayList.add("api3.appservice.example:8811");
		pArrayList.add("api3.appservice.example:8801");
		pArrayList.add("");
		pArrayList.add("");
		pArrayList.add("center.appservice.example:8811");
		final String[] p = pArrayList.toArray(new String[pArrayList.size()]);

		int selectedEntry2 = 0;
		String currHost2 = ApiHosts.getInstance().getHost();
		for (String s : p) {
			if (currHost2.equals(s)) {
				break;
			}

			selectedEntry2++;
		}

		// The host dialog's choice goes through HostChoiceDialogListener, which updates ApiHosts
		// rather than OnlineSettings.
		v.findViewById(ViewIds.host).setOnClickListener(new HostChoiceClickListener(this, context, p, selectedEntry2, v));

		AppUtils.setClickListener(v, ViewIds.update_lottery_info, new UpdateClickListener(this));
		// update_setting is routed to this fragment's own onClick instead of a separate listener
		// class.
		v.findViewById(ViewIds.update_setting).setOnClickListener(this);
		AppUtils.setTextIfNotEmpty(v.findViewById(ViewIds.debugflag), Boolean.toString(AppConfig.debugEnabled));
		AppUtils.setTextIfNotEmpty(v.findViewById(ViewIds.installedChannel), AppConfig.installChannel);
		AppUtils.setTextIfNotEmpty(v.findViewById(ViewIds.channel), AppConfig.umengChannel);
		AppUtils.setTextIfNotEmpty(v.findViewById(ViewIds.version_code), Integer.toString(AppConfig.versionCode));

		// Passes the whole OnlineSettings object to AppUtils.dump for display, so it reflects a
		// social or user host just chosen in a dialog.
		AppUtils.setTextIfNotEmpty(v.findViewById(ViewIds.dump), AppUtils.dump(OnlineSettings.getInstance()));
	}

	@Override
	public void onClick(View v) {
		// In populateInfo only update_setting is bound to this listener, so other ids fall
		// through.
		if (v.getId() == ViewIds.update_setting) {
			OnlineSettings.shouldUpdateSettings(v.getContext());
		}
	}
}
