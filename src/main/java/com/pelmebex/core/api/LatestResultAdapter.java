/*
 * Backs a ListView of the latest draw results, one Record per row. bindView attaches the adapter
 * and its item clicks, then starts loading. onLoadMore serves a cached copy of the latest-numbers
 * response when one parses, and otherwise asks PredictionApi. That request reports back through
 * onSuccess or handleError, because this adapter is the callback. Rows take one of three view
 * types, which choose between a plain layout and a subscribe layout. The subscribe layout carries
 * prediction, recommendation, subscription and live-draw controls.
 */
package com.pelmebex.core.api;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelmebex.common.adapter.LoadMoreAdapter;
import com.pelmebex.common.cache.FileCache;
import com.pelmebex.lottery.LotteryType;
import com.pelmebex.common.lottery.model.Record;
import mango.common.tabs.TabItem;
import mango.common.tabs.TabbedActivity;
import com.pelmebex.common.trend.TrendHelper;
import com.pelmebex.core.LayoutResIds;
import com.pelmebex.core.StringResIds;
import com.pelmebex.core.ViewIds;
import com.pelmebex.core.app.AppConfig;
import com.pelmebex.core.app.AppUtils;
import com.pelmebex.core.app.LotteryConfig;
import com.pelmebex.core.app.PrefsManager;
import com.pelmebex.core.base.BaseActivity;
import com.pelmebex.core.base.BaseFragment;
import com.pelmebex.core.view.LotteryResultView;
import com.pelmebex.core.view.ParamView;

import java.util.ArrayList;

import org.json.JSONObject;

public class LatestResultAdapter extends LoadMoreAdapter implements
        AdapterView.OnItemClickListener, ResultCallback {
	private LayoutInflater inflater;
	private Context context;
	/**
	 * Kept as a plain Object; handleError forwards only to a BaseFragment or BaseActivity, and
	 * drops errors for null or any other type.
	 */
	private Object callback;
	private String lotteryCode;
	public LatestResultAdapter(final String lotteryCode,
			final Context context) {
		this.lotteryCode = lotteryCode;
		inflater = LayoutInflater.from(context);
		this.context = context;
	}

	public void setCallback(final Object callback) {
		this.callback = callback;
	}

	/**
	 * The adapter serves as both the list's adapter and its item click listener, and loading
	 * starts at once.
	 */
	public void bindView(final ListView lv) {
		lv.setAdapter(this);
		lv.setOnItemClickListener(this);
		loadMore();
	}

	@Override
	public void onLoadMore() {
		// 先试试cache
		try {
			final ApiHosts hosts = ApiHosts.getInstance();
			// The cache key is this URL, with lotteryCode appended as a path segment when it is
			// non-empty.
			String path = hosts.buildUrl("v1/lotterynums/latest");
			if (!TextUtils.isEmpty(lotteryCode)) {
				path = AppUtils.joinPath(path, lotteryCode);
			}
			String content = FileCache.read(path, context);
			// A cache hit replaces every item and stops further loading, so no request is made.
			// Any exception, such as bad JSON, is printed and falls through to the network
			// request.
			if (!TextUtils.isEmpty(content)) {
				replaceItems(ApiParsers.parseLotteryList(new JSONObject(content),
						LotteryConfig.lotteries));
				setHasMore(false);
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		PredictionApi.getInstance().getLatestNums(1, this, LotteryConfig.lotteries, lotteryCode);
	}

	@Override
	public int getViewTypeCount() {
		// 0 is the loading marker, 1 a plain lottery row, and 2 a Shuangseqiu, Daletou or Fucai 3D
		// row.
		return 3;
	}

	@Override
	public int getItemViewType(final int position) {
		// For example, a Fucai 3D code is neither Shuangseqiu nor Daletou, so type becomes 2, and
		// it then matches FUCAI3D and stays 2. Any other code falls to 1.
		final Object item = getItem(position);
		int type = 0;
		if (item != loadingMarker) {
			String code = ((Record) item).parser.resultKey;
			if (!TrendHelper.getCode(LotteryType.SHUANGSEQIU)
					.equals(code)
					&& !TrendHelper.getCode(LotteryType.DALETOU)
					.equals(code)) {
				type = 2;
				if (!TrendHelper.getCode(
						LotteryType.FUCAI3D).equals(
						code)) {
					type = 1;
				}
			} else {
				type = 2;
			}
		}
		return type;
	}

	@Override
	public View getItemView(final int position, View view,
			final ViewGroup parent) {
		// Type 2 rows use the subscribe layout only while AppConfig.isLotteryEnabled is true;
		// otherwise they share the plain layout with type 1.
		final boolean isSubscribedLottery = getItemViewType(position) == 2
				&& AppConfig.isLotteryEnabled();
		final Record item = (Record) getItem(position);
		final String lotteryCode = item.parser.resultKey;
		if (view == null) {
			if (!isSubscribedLottery) {
				view = inflater.inflate(LayoutResIds.list_entry_lottery_result_1, parent, false);
			} else {
				view = inflater.inflate(
						LayoutResIds.list_entry_lottery_result_subscribe, parent,
						false);
				// The live-draw listener is attached once, at inflation, because it does not
				// depend on the row's lottery.
				view.findViewById(ViewIds.kaijiang_zhibo).setOnClickListener(
						new LiveDrawClickListener(this));
			}
		}

		if (isSubscribedLottery) {
			// The prediction button appears only when prediction is enabled and the row is one of
			// the three featured lotteries; RankClickListener gets a new instance on every bind.
			if (AppConfig.isPredictEnabled()
					&& (lotteryCode.equals(TrendHelper.getCode(LotteryType.SHUANGSEQIU))
							|| lotteryCode.equals(TrendHelper.getCode(LotteryType.DALETOU)) || lotteryCode
							.equals(TrendHelper.getCode(LotteryType.FUCAI3D)))) {
				view.findViewById(ViewIds.yuce).setVisibility(View.VISIBLE);
				view.findViewById(ViewIds.yuce).setOnClickListener(
						new RankClickListener(this));
			} else {
				view.findViewById(ViewIds.yuce).setVisibility(View.GONE);
			}

			View tuijian = view.findViewById(ViewIds.tuijian);
			// The recommendation slot is shown only in the double-ball app, and only on a Daletou
			// or Fucai 3D row whose own app is not installed. Each row opens its own market
			// listener.
			if (AppConfig.isDoubleballApp()
					&& !AppUtils
							.isDaletouInstalled(view.getContext())
					&& lotteryCode.equals(TrendHelper.getCode(LotteryType.DALETOU))) {
				tuijian.setVisibility(View.VISIBLE);
				tuijian.setOnClickListener(new DaletouMarketClickListener(this));
			} else if(AppConfig.isDoubleballApp()
					&& !AppUtils
							.isFucai3dInstalled(view.getContext())
					&& lotteryCode.equals(TrendHelper.getCode(LotteryType.FUCAI3D))){
				tuijian.setVisibility(View.VISIBLE);
				tuijian.setOnClickListener(new Fucai3dMarketClickListener(this));
			} else {
				tuijian.setVisibility(View.GONE);
			}

			// a recycled row shows and toggles this row's subscription
			final ParamView para = (ParamView) view
					.findViewById(ViewIds.kaijiang_dingyue);
			para.setSelected(PrefsManager.getInstance().isSubscribed(
					lotteryCode));
			// The label is chosen from the selected state just set, so it always matches
			// PrefsManager.
			para.setText(para.isSelected() ? "已经订阅开奖通知" : "点击订阅开奖通知");
			para.setOnClickListener(new SubscribeClickListener(this,
					lotteryCode, item));
			// Only Shuangseqiu rows show the live-draw button; every other subscribe row hides it.
			if (lotteryCode.equals(TrendHelper.getCode(LotteryType.SHUANGSEQIU))) {
				AppUtils.setVisibilityAll(View.VISIBLE,
						new View[] { view.findViewById(ViewIds.kaijiang_zhibo) });
			} else {
				AppUtils.setVisibilityAll(View.GONE,
						new View[] { view.findViewById(ViewIds.kaijiang_zhibo) });
			}
		}

		final TextView descriptionTextView = (TextView) view
				.findViewById(ViewIds.description);
		// The description line shows moneyKey and is hidden when that value is empty.
		if (TextUtils.isEmpty(item.parser.moneyKey)) {
			AppUtils.setVisibilityAll(View.GONE,
					new View[] { descriptionTextView });
		} else {
			AppUtils.setVisibilityAll(View.VISIBLE,
					new View[] { descriptionTextView });
			descriptionTextView.setText(item.parser.moneyKey);
		}
		// name
		((TextView) view.findViewById(ViewIds.name)).setText(item.parser.issueKey);
		// issue
		((TextView) view.findViewById(ViewIds.issue)).setText(parent
				.getResources().getString(StringResIds.issue_text, item.issue));

		// time
		if (!TextUtils.isEmpty(item.time)) {
			((TextView) view.findViewById(ViewIds.time)).setText(item.time);
		}
		((LotteryResultView) view.findViewById(ViewIds.result))
				.setLotteryResult(item);
		return view;
	}

	@Override
	public void onSuccess(final int requestCode, final Object result) {
		// The list arrives in one piece, so it replaces all items and switches off further
		// loading.
		replaceItems((ArrayList) result);
		setHasMore(false);
	}

	@Override
	public void handleError(final Object error) {
		if (callback != null) {
			if (callback instanceof BaseFragment) {
				((BaseFragment) callback)
						.handleError(error);
			} else if (callback instanceof BaseActivity) {
				((BaseActivity) callback).handleError(error);
			}
		}
	}

	@Override
	public void onItemClick(final AdapterView parent, final View view,
			final int position, final long id) {
		// The item is read through the parent's adapter. It opens a LotteryListFragment tab titled
		// with issueKey, and the row's resultKey is passed under "klk11c".
		final Record item = (Record) parent.getAdapter().getItem(position);
		TabbedActivity.startItem(parent.getContext(),
				new TabItem(LotteryListFragment.class)
						.setTitle(item.parser.issueKey).putString("klk11c",
								item.parser.resultKey));
	}
}
