/*
 * Shows the "more" page: a list of MenuItem entries chosen from build flags and OnlineSettings,
 * displayed by a MenuAdapter that also handles item clicks. onCreateView inflates the layout,
 * calls buildItems, then wires the adapter, title and back button. onResume locks the activity to
 * portrait each time the page resumes. A long-click listener on the header title is attached only
 * when debugging is enabled.
 */
package com.pelmebex.common.more;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.pelmebex.common.lottery.InfoFragment;
import com.pelmebex.core.DrawableRes;
import com.pelmebex.core.LayoutResIds;
import com.pelmebex.core.ViewIds;
import com.pelmebex.core.api.OnlineSettings;
import com.pelmebex.core.app.AppConfig;
import com.pelmebex.core.base.BaseFragment;
import mango.common.campaign.CampaignFragment;
import mango.common.tabs.TabItem;

import java.util.ArrayList;

public class MoreFragment extends BaseFragment {

	protected ListView listView;

	protected MenuAdapter adapter;

	@Override
	public void onResume() {
		super.onResume();
		getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	/**
	 * The order of additions sets the row order. The test-page link appears only on one channel or
	 * when debugging. The market entry is left out for one package and two channels. The app list
	 * needs the online switch and a channel other than one excluded value. The feedback,
	 * WechatItem and share entries are always added, and the group entry depends on an online
	 * switch.
	 */
	public ArrayList buildItems() {
		OnlineSettings setting = OnlineSettings.getInstance();
		ArrayList items = new ArrayList();

		if ("dev_channel".equals(AppConfig.umengChannel) || AppConfig.debugEnabled) {
			items.add(new PageLinkItem("测试管理页面", null, DrawableRes.icon, new TabItem(
					InfoFragment.class.getName())));
		}
		if (!"com.wangcaiyuce".equals(AppConfig.packageName)
				&& !AppConfig.umengChannel.equals("huawei")
				&& !AppConfig.umengChannel.equals("xiaomi")) {
			items.add(new MarketItem(setting.titleSupport, setting.titleSupportSub,
					DrawableRes.more_support));
		}
		if (setting.appListEnabled && !AppConfig.umengChannel.equals("anzhi")) {
			items.add(new PageLinkItem(setting.titleAppList, setting.titleAppListSub,
					DrawableRes.more_master_yuce, new TabItem(CampaignFragment.class).setTitle(setting.titleAppList)));
		}
		items.add(new FeedbackItem("意见反馈，问题投诉", DrawableRes.more_feedback));
		// The subtitle appends the account name in parentheses, and WechatItem receives weixinName
		// and weixinNumber as its name and id.
		items.add(new WechatItem(setting.titleWeixin, setting.titleWeixinSub + "(" + setting.weixinName + ")",
				setting.weixinName, setting.weixinNumber, DrawableRes.more_weixin));

		if (setting.qqGroupEnabled) {
			// The group entry reuses the more_weixin icon.
			items.add(new QqGroupItem(setting.titleGroup, setting.titleGroupSub + setting.qqGroupNumber,
					setting.qqGroupNumber, setting.qqGroupNumberKey, DrawableRes.more_weixin));
		}
		// One package gets a link-free share text sent through the in-app dialog (useSystemShare
		// false). Every other package shares, through the system share, a text that ends in a
		// download link built from its own package name.
		if ("com.pelmebex.doubleball".equals(AppConfig.packageName)) {
			items.add(new ShareItem("分享给好友", DrawableRes.more_share,
					"推荐一款双色球软件，中千万大奖就靠他了，来试试吧", false));
		} else {
			items.add(new ShareItem("分享给好友", DrawableRes.more_share,
					"推荐一款软件，中千万大奖就得靠他，你看看: http://a.app.qq.com/o/simple.jsp?pkgname="
							+ AppConfig.packageName, true));
		}
		return items;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(LayoutResIds.list_page_1, container, false);
		listView = (ListView) view.findViewById(ViewIds.list);

		// The same adapter is both the data source and the item-click listener.
		adapter = new MenuAdapter(buildItems());

		listView.setAdapter(adapter);
		listView.setOnItemClickListener(adapter);
		setTitle(view, "更多");
		bindBackButton(view);

		if (AppConfig.debugEnabled) {
			view.findViewById(ViewIds.page_header_title).setOnLongClickListener(new OuterLongClickListener(this));
		}
		return view;
	}
	
}
