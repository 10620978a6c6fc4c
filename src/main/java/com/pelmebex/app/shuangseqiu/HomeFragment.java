/*
 * Builds the home screen from the index layout and sends its tiles to pages. onCreateView first
 * records the app version code. It then makes this fragment the click handler for every listed
 * tile, hides the buy tile unless AppConfig.buyVisible is set, and puts BuyVisibilityListener on
 * the kaijiang tile as its long-press handler. onClick maps each tile id to a page launch and most
 * to an analytics event, and onResume shows the current online message inside the wrapper view.
 */
package com.pelmebex.app.shuangseqiu;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelmebex.common.config.BaseConfig;
import com.pelmebex.common.lottery.LiveMsgsFragment;
import com.pelmebex.common.lottery.MyZoneFragment;
import com.pelmebex.common.lottery.SelectionFragment;
import com.pelmebex.common.lottery.ToolboxFragment;
import com.pelmebex.common.lottery.TrendListFragment;
import com.pelmebex.common.lottery.TrendTabFragment;
import com.pelmebex.common.trend.TrendHelper;
import com.pelmebex.core.LayoutResIds;
import com.pelmebex.core.ViewIds;
import com.pelmebex.core.api.OnlineSettings;
import com.pelmebex.core.api.ResultTabFactory;
import com.pelmebex.core.app.AppConfig;
import com.pelmebex.core.app.AppUtils;
import com.pelmebex.core.app.PrefsManager;
import com.pelmebex.core.base.BaseFragment;
import com.pelmebex.core.model.Website;
import com.pelmebex.core.view.MessageView;
import com.pelmebex.core.view.webview.WebviewFragment;
import com.pelmebex.lottery.LotteryType;
import com.pelmebex.rank.RankLandingFragment;
import mango.common.tabs.TabbedActivity;

public class HomeFragment extends BaseFragment implements View.OnClickListener {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(LayoutResIds.activity_index, container, false);
		saveVersionCode();
		int[] views = {
			ViewIds.kaijiang,
			ViewIds.ssq,
			ViewIds.user,
			ViewIds.buy,
			ViewIds.trend,
			ViewIds.more,
			ViewIds.yuce,
			ViewIds.rank,
			ViewIds.myzone,
			ViewIds.live,
		};
		// Every listed id must exist in the inflated layout, because findViewById returns null for
		// a missing id and the setOnClickListener call would then throw.
		for (int id : views) {
			view.findViewById(id).setOnClickListener(this);
		}
		// The flag is read only here, so a long press that sets it shows the buy tile only after
		// this view is created again.
		if (!AppConfig.buyVisible) {
			AppUtils.setVisibilityAll(View.GONE, new View[]{view.findViewById(ViewIds.buy)});
		}
		view.findViewById(ViewIds.kaijiang).setOnLongClickListener(new BuyVisibilityListener(this));
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on each resume and reads the message from OnlineSettings again; the getView() check
		// skips it when the fragment has no view.
		if (getView() != null)
			MessageView.showMessage(OnlineSettings.getInstance().message, (ViewGroup) getView().findViewById(ViewIds.wrapper));
	}

	// Stores the current version code in the preferences
	private void saveVersionCode() {
		// A stored 0, which is also the default when the key is absent, or a stored value that
		// differs from AppConfig.versionCode leads to a write. For example, stored 5 with current
		// 6 writes 6, and stored 6 with current 6 writes nothing.
		int versionCode = PrefsManager.getInstance().getPrefs().getInt("current_version_code", 0);
		if (0 == versionCode) {
			PrefsManager.getInstance().getEditor().putInt("current_version_code", AppConfig.versionCode).commit();
		} else if (AppConfig.versionCode != versionCode) {
			PrefsManager.getInstance().getEditor().putInt("current_version_code", AppConfig.versionCode).commit();
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		final Context context = v.getContext();
		// Each branch launches one page, and every branch except the live tile also logs an
		// analytics event.
		if (id == ViewIds.kaijiang) {
			BaseConfig.logEvent("TAB_KAIJIANG", context);
			TabbedActivity.startTab(context, ResultTabFactory.class, null);
		} else if (id == ViewIds.ssq) {
			TabbedActivity.startWithSpec(SelectionFragment.createPage(context, TrendHelper.getTypeByCode(AppConfig.defaultLottery), true, false), context);
			BaseConfig.logEvent("", context);
		} else if (id == ViewIds.user) {
			TabbedActivity.startTab(context, ToolboxFragment.class, null);
			BaseConfig.logEvent("TAB_GONGJUXIANG", context);
		} else if (id == ViewIds.yuce) {
			TabbedActivity.startTab(context, TrendTabFragment.class, TrendTabFragment.buildArgs(TrendHelper.getCode(LotteryType.SHUANGSEQIU)));
			BaseConfig.logEvent("TAB_YUCE", context);
		} else if (id == ViewIds.buy) {
			// The site read from preferences is used directly for the logged title and for the
			// opened URL, so it must not be null here.
			Website site = PrefsManager.getInstance().getCurrentWebsite();
			BaseConfig.logEventPair("TAB_GOUCAI", "site", site.title, context);
			WebviewFragment.openWebPage("", site.url, context);
		} else if (id == ViewIds.trend) {
			BaseConfig.logEvent("TAB_ZOUSHI", context);
			TrendListFragment.start(context, TrendListFragment.SIMPLE_TYPES);
		} else if (id == ViewIds.more) {
			BaseConfig.logEvent("TAB_GENGDUO", context);
			TabbedActivity.startTab(context, MoreListFragment.class, null);
		} else if (id == ViewIds.rank) {
			BaseConfig.logEvent("TAB_RANK", context);
			TabbedActivity.startTab(context, RankLandingFragment.class, null);
		} else if (id == ViewIds.myzone) {
			BaseConfig.logEvent("TAB_MAIN_GERENZHONGXIN", context);
			MyZoneFragment.startPage(getActivity(), MyZoneFragment.class, null);
		} else if (id == ViewIds.live) {
			TabbedActivity.startTab(context, LiveMsgsFragment.class, null);
		}
	}

}
