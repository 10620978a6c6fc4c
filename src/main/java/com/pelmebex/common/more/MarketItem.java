/*
 * A menu entry that, when tapped, opens this app's page in an installed market client chosen from
 * the online settings and logs which client was used. openMarket is static and needs only a
 * Context.
 */
package com.pelmebex.common.more;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.pelmebex.core.api.OnlineSettings;
import com.pelmebex.core.app.AppConfig;
import com.pelmebex.core.app.AppUtils;
import com.pelmebex.core.base.StatsHelper;
import com.umeng.fb.m;

import java.util.HashMap;

import mango.common.campaign.PackageDownloadInfo;

public class MarketItem extends MenuItem {

	public MarketItem(String title, String subtitle, int iconRes) {
		super(title, subtitle, iconRes);
	}

	@Override
	public void onClick(View view) {
		openMarket(view.getContext());
	}

	public static final void openMarket(Context context) {
		// Prefer the market matching the current channel; otherwise the first installed one
		String openPackageName = null;
		String chosenPackageName = null;
		HashMap<String, PackageDownloadInfo> packages = OnlineSettings.getInstance().marketConfigMap;
		for (String channel : packages.keySet()) {
			final boolean installed = AppUtils.isPackageInstalled(packages.get(channel).packageName, context);
			if (channel.equals(AppConfig.umengChannel) && installed) {
				openPackageName = packages.get(channel).packageName;
				break;
			}
			// Only the first installed market met during iteration is kept as the fallback;
			// HashMap iteration order is unspecified, so which one wins is not fixed.
			if (installed && chosenPackageName == null) {
				chosenPackageName = packages.get(channel).packageName;
			}
		}
		if (openPackageName == null) {
			openPackageName = chosenPackageName;
		}
		// With no installed market, control falls back to the same m(...).f() call FeedbackItem
		// makes, and the event records "null".
		if (!TextUtils.isEmpty(openPackageName)) {
			AppUtils.openMarket(context.getPackageName(), openPackageName, context);
			StatsHelper.logEventPair("GENGDUO_ZHICHI", "market", openPackageName, context);
		} else {
			new m(context).f();
			StatsHelper.logEventPair("GENGDUO_ZHICHI", "market", "null", context);
		}
	}
}
