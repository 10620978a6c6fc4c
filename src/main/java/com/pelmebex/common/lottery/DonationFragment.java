/*
 * Donation landing screen: loads donation.html from the online static file root into a web view,
 * and its donate button opens DonationInputFragment in a new tab through TabbedActivity. On resume
 * without a network it swaps the title text for an offline notice.
 */
package com.pelmebex.common.lottery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.pelmebex.core.LayoutResIds;
import com.pelmebex.core.ViewIds;
import com.pelmebex.core.api.OnlineSettings;
import com.pelmebex.core.app.AppUtils;
import com.pelmebex.core.base.BaseFragment;
import mango.common.tabs.TabbedActivity;

public class DonationFragment extends BaseFragment implements View.OnClickListener{

	private WebView donationWebView;
	private TextView donateButton;
	private TextView titleView;
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(LayoutResIds.fragment_donation, container, false);
		setTitle(rootView, "打赏开发者");
		donationWebView = (WebView)rootView.findViewById(ViewIds.zillionaire_webview);
		donateButton = (TextView)rootView.findViewById(ViewIds.donate_btn); 
		titleView = (TextView) rootView.findViewById(ViewIds.zillionaire_title);
		String rootUrl = OnlineSettings.getInstance().staticFileUrl;
	    // joinPath combines the static root from OnlineSettings with the page name; the page loads
	    // once per view creation, not again on resume.
	    String url = AppUtils.joinPath(new String[] {
	        rootUrl, "donation.html"
	    });
	    donationWebView.loadUrl(url);
	    donateButton.setOnClickListener(this);
		return rootView;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// titleView stays null until onCreateView finds it; while online, the title keeps its
		// layout text.
		if (!AppUtils.isNetworkAvailable(getActivity()) && titleView != null) {
			 titleView.setText("土豪榜单 (请联网后查看最新榜单)");
		}
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == ViewIds.donate_btn) {
			TabbedActivity.startTab(getActivity(), DonationInputFragment.class, null);
		}
	}
}
