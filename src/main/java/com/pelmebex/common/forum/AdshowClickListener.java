/*
 * Handles taps on a post's banner image by logging the tap and then routing on the banner's tag or
 * URL. A tag picks a built-in action: opening the app market, or opening a number-search web tab
 * that needs a login. A banner with no tag opens its URL as a web page, and a highlighted one
 * first asks a guest to log in.
 */
package com.pelmebex.common.forum;

import android.text.TextUtils;
import android.view.View;

import com.pelmebex.app.shuangseqiu.LoginActivity;
import com.pelmebex.common.config.BaseConfig;
import com.pelmebex.common.more.MarketItem;
import com.pelmebex.core.api.PredictionApi;
import com.pelmebex.core.model.UserSession;
import com.pelmebex.core.view.webview.ReloadingWebviewFragment;
import com.pelmebex.core.view.webview.WebviewFragment;
import mango.common.tabs.TabItem;
import mango.common.tabs.TabbedActivity;

class AdshowClickListener implements View.OnClickListener {
	final FollowListAdapter outer;
	final Post item;

	AdshowClickListener( FollowListAdapter adapter, Post item) {
		this.outer = adapter;
		this.item = item;
	}
	@Override
	public void onClick(View v) {
		// The logged value is the banner URL, or the tag when the URL is empty.
		BaseConfig.logEventPair("LIVE_ADSHOW", "show", TextUtils.isEmpty(item.rank.url) ? item.rank.tag : item.rank.url,  outer.context);
		
		if (!TextUtils.isEmpty(item.rank.tag)) {
			// Tags other than support_dev and nums_search do nothing beyond the log entry.
			if (item.rank.tag.equals("support_dev")) {
		    	 MarketItem.openMarket(outer.context);
		     } else if (item.rank.tag.equals("nums_search")) {
				TabItem tab = ReloadingWebviewFragment.createArguments(PredictionApi.getInstance().getWebLoginUrl("/static/search_number.html"), "加载中...", true, true, true, false)
						.putBoolean("ksenfp_c0032_", true).putBoolean("KUWTAST_c0032_", true);
				
				// Guests get LoginActivity with the prepared tab spec in place of the page.
				if (!UserSession.isLoggedIn()) {
					LoginActivity.startWithSpec(outer.context, tab);
				} else {
					TabbedActivity.startItem(outer.context, tab);
				}
		     }
		 } else {
			 // A banner that is not highlighted opens for anyone, while a highlighted one opens
			 // directly only for a logged-in user.
			 if (!item.rank.highlighted||UserSession.isLoggedIn()) {
				 WebviewFragment.openWebPage(item.rank.title, item.rank.url, outer.context);
			 } else {
				 LoginActivity.startWithSpec(outer.context, WebviewFragment.buildArguments(item.rank.url, item.rank.title, true, true, false, true));
			 }
		 }
	}

	
}
