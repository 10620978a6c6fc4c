package com.pelmebex.common.config;

import android.content.Context;

import com.pelmebex.core.api.OnlineSettings;
import com.pelmebex.core.app.AppUtils;
import com.pelmebex.core.view.webview.WebviewFragment;

/**
 * The app's web pages, all on the static-file host of OnlineSettings.
 */
public class WebUrls {
	/** The recommended-apps list (JSON). */
	public static String campaignUrl = page("campaign.json");

	/** Help pages, in the order of the help_items titles. */
	public static final String[] pageNames = { "help_shuangseqiu.html", "help_daletou.html",
			"help_fucai3d.html", "help_fushi.html", "help_dantuo.html" };

	private static String page(String name) {
		return AppUtils.joinPath(new String[] { OnlineSettings.getInstance().staticFileUrl, name });
	}

	public static String getResetUrl() {
		return page("reset_password.html");
	}

	public static String getBonusCalculatorUrl() {
		return page("bonus_calculator.html");
	}

	public static String getLiveUrl(String lotteryKey) {
		return page("live/" + lotteryKey + ".html");
	}

	/** Opens the DNA page of the numbers in a lottery. */
	public static void openDnaPage(String lotteryKey, String nums, Context context) {
		WebviewFragment.openWebPage("号码DNA", page("dna.html?lotterykey=" + lotteryKey + "&nums=" + nums), context);
	}
}
