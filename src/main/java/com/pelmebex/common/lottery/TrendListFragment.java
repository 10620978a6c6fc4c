/*
 * Lists lottery types as trend rows and opens the chart for a chosen trend. start packs the types
 * into arguments as enum names, and onCreateView turns them back into constants for
 * TrendListAdapter. A button tap reaches showTipThenOpen. The first time a marker text is seen, it
 * shows that trend's description and opens the chart once the dialog closes; after that it opens
 * the chart directly. openTrend records the lottery in the shared TrendSettings, which is how
 * TrendFragment learns what to load.
 */
package com.pelmebex.common.lottery;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.pelmebex.core.LayoutResIds;
import com.pelmebex.core.ViewIds;
import com.pelmebex.core.app.AppUtils;
import com.pelmebex.core.app.PrefsManager;
import com.pelmebex.core.base.BaseFragment;
import com.pelmebex.common.config.BaseConfig;
import com.pelmebex.common.trend.Marker;
import com.pelmebex.common.trend.TrendHelper;
import com.pelmebex.common.trend.TrendSettings;
import com.pelmebex.core.view.MessageDialog;
import com.pelmebex.lottery.LotteryType;
import mango.common.tabs.TabbedActivity;

import java.util.ArrayList;

public class TrendListFragment extends BaseFragment {
	/**
	 * Every type here also appears in ALL_TYPES; either array can be handed to start(), and its
	 * order becomes the row order.
	 */
	public static final LotteryType[] SIMPLE_TYPES = (LotteryType[]) AppUtils
			.toArray(new LotteryType[] {LotteryType.SHUANGSEQIU, LotteryType.DALETOU,
					LotteryType.FUCAI3D, LotteryType.FUCAI3DSHIJIHAO,
					LotteryType.XIN3D, LotteryType.QILECAI,
					LotteryType.PAILIE3, LotteryType.PAILIE5,
					LotteryType.QIXINGCAI, LotteryType.FUCAI15XUAN5,
					LotteryType.DONGFANG6JIA1, LotteryType.BEIJINGTICAI33XUAN7,
					LotteryType.SHANGHAITIANTIANCAIXUAN4,
					LotteryType.ZHEJIANG20XUAN5,
					LotteryType.GUANGDONG36XUAN7,
					LotteryType.GUNAGDONG26XUAN5,
					LotteryType.ZHEJIANGTICAI6JIA1});
	public static final LotteryType[] ALL_TYPES = (LotteryType[]) AppUtils
			.toArray(new LotteryType[] {LotteryType.SHUANGSEQIU, LotteryType.DALETOU,
					LotteryType.FUCAI3D, LotteryType.FUCAI3DSHIJIHAO,
					LotteryType.XIN3D, LotteryType.QILECAI,
					LotteryType.PAILIE3, LotteryType.PAILIE5,
					LotteryType.QIXINGCAI, LotteryType.FUCAI15XUAN5,
					LotteryType.DONGFANG6JIA1, LotteryType.BEIJINGTICAI33XUAN7,
					LotteryType.SHANGHAITIANTIANCAIXUAN4,
					LotteryType.ZHEJIANG20XUAN5, LotteryType.JIANGSUTICAI7WEISHU,
					LotteryType.ZHEJIANGTICAI6JIA1, LotteryType.FUJIAN36XUAN7,
					LotteryType.FUJIAN22XUAN5, LotteryType.FUJIAN31XUAN7,
					LotteryType.GUANGDONG36XUAN7,
					LotteryType.GUNAGDONG26XUAN5,
					LotteryType.GUANGDONGHAOCAI1,
					LotteryType.SHENZHENFENGCAI,
					LotteryType.GUANGXISHUANGCAI,
					LotteryType.HEILONGJIANG6JIA1,
					LotteryType.HEILONGJIANG22XUAN5,
					LotteryType.HEILONGJIANG36XUAN7,
					LotteryType.HEILONGJIANGP62, LotteryType.LIAONING35XUAN7,
					LotteryType.YANZHAOFENG20XUAN5,
					LotteryType.YANZHAOFENGPAILIE7,
					LotteryType.YANZHAOFENGPAILIE5,
					LotteryType.ZHONGYUANFENG22XUAN5,
					LotteryType.CHUTIANFENG22XUAN5,
					LotteryType.QILUFENG23XUAN5,
					LotteryType.YUNNANTIANTIANLE,
					LotteryType.XINJIANG25XUAN7,
					LotteryType.XINJIANG35XUAN7,
					LotteryType.XINJIANG18XUAN7,
					LotteryType.ANHUI25XUAN5,
					LotteryType.HAINAN4JIA1,
					LotteryType.CHONGQINGSHISHICAI,
					LotteryType.CHONGQING11XUAN5,
					LotteryType.CHONGQINGNONGCHANG,
					LotteryType.SHANGHAI11XUAN5,
					LotteryType.JIANGXI11XUAN5,
					LotteryType.JIANGXISHISHILE,
					LotteryType.CAI11YUNDUOJIN,
					LotteryType.SHANDONGQUNYINGHUI,
					LotteryType.YONGTANDUOJIN,
					LotteryType.GUANGDONG11XUAN5,
					LotteryType.GUANGDONGKUAILESHIFEN,
					LotteryType.GUANGXIKUAILESHIFEN,
					LotteryType.GUANGXIKUAI3,
					LotteryType.HUNANKUAILESHIFEN,
					LotteryType.HAINAN8XUAN3,
					LotteryType.JILINXINKUAI3,
					LotteryType.JIANGSULAOKUAI3
					});
	
	/**
	 * Opens this list as a tab, with the chosen types stored as enum names in the arguments.
	 */
	public static final void start(Context context, LotteryType[] types) {
		TabbedActivity.startTab(context, TrendListFragment.class,
				buildArguments(types));
	}

	/**
	 * Stores each constant's name() in order under "types", so {DALETOU, PAILIE3} becomes
	 * ["DALETOU", "PAILIE3"]; onCreateView turns them back with valueOf.
	 */
	public static final Bundle buildArguments(LotteryType[] types) {
		Bundle args = new Bundle();
		ArrayList<String> strs = new ArrayList<String>(types.length);
		for (LotteryType type : types) {
			strs.add(type.name());
		}
		args.putStringArrayList("types", strs);
		return args;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View own = inflater.inflate(LayoutResIds.list_page_trend, container, false);

		setTitle(own, "彩票走势图");
		
		// Arguments must contain "types", as buildArguments provides; a name matching no
		// LotteryType constant makes valueOf throw IllegalArgumentException.
		ArrayList<String> names = getArguments().getStringArrayList("types");
		ArrayList<LotteryType> types = new ArrayList<LotteryType>();
		for(String name : names) {
			types.add(LotteryType.valueOf(name));
		}
		TrendListAdapter adapter = new TrendListAdapter(this, types);
		ListView listView = (ListView) own.findViewById(ViewIds.list);
		listView.setAdapter(adapter);
		
		return own;
	}

	/**
	 * TrendFragment starts with null arguments and reads the lottery from TrendSettings, so
	 * setLotteryType must run before startTab. rule is only sent with the logged event.
	 */
	public void openTrend(LotteryType type, String rule) {
		BaseConfig.logEventPair("ZOUSHITU_MINGCHENG", "title", rule,
				this.getActivity());
		TrendSettings.getInstance().setLotteryType(type);

		TabbedActivity.startTab(getActivity(), TrendFragment.class, null);
	}
	
	/**
	 * The tip flag is keyed by marker text, so "X" uses key_trend_list_des_prefix_X and each trend
	 * kind shows its description once across all lotteries. The dialog reads the item type from
	 * TrendSettings, which TrendItemClickListener sets just before this call.
	 */
	public void showTipThenOpen(final LotteryType type, Marker item, final String rule) {
		final String istipOn = "key_trend_list_des_prefix_" + item.text;
		if (PrefsManager.getInstance().getBooleanOrDefault(istipOn, false)) {
			openTrend(type, rule);
		} else {
			MessageDialog
					.showSimple(getActivity(), item.text, TrendHelper.getTrendDescription(TrendSettings
							.getInstance().getTrendItem().type), "知道啦", true)
					.setOnDismissListener(new TrendTipDismissListener(this, type, rule));
			// The flag is stored as soon as the dialog appears, so the next tap opens directly;
			// this time the chart opens only when TrendTipDismissListener fires.
			PrefsManager.getInstance().putBoolean(istipOn, true);
		}
	}
}
