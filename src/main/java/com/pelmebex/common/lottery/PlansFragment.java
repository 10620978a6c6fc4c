/*
 * Shows the user's plan packages with their prices, limits and ownership. Every onResume shows a
 * loading dialog and requests the plan list with request id 0. onSuccess then rebuilds one
 * inflated row per plan, showing day, time, count and issue fields only when they carry values,
 * plus either an "ordered" mark or an order button. Tapping an order button opens the purchase
 * screen through openPlanPage. A response that fails to parse shows an error dialog, and
 * dismissing it goes back through PlansDismissListener.
 */
package com.pelmebex.common.lottery;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelmebex.core.view.NetworkImageView;
import com.pelmebex.core.base.StatsHelper;
import com.pelmebex.common.trend.TrendHelper;
import com.pelmebex.core.LayoutResIds;
import com.pelmebex.core.ViewIds;
import com.pelmebex.core.api.PredictionApi;
import com.pelmebex.core.api.ResultCallback;
import com.pelmebex.core.app.AppUtils;
import com.pelmebex.core.app.DateUtils;
import com.pelmebex.core.base.BaseFragment;
import com.pelmebex.core.lottery.LotteryProduct;
import com.pelmebex.core.view.MessageDialog;
import com.pelmebex.core.view.webview.ReloadingWebviewFragment;
import com.pelmebex.pay.PreSingleBuyFragment;

import java.util.ArrayList;
import java.util.HashMap;

import mango.common.tabs.TabbedActivity;

import org.json.JSONArray;
import org.json.JSONObject;

public class PlansFragment extends BaseFragment implements
		OnClickListener,ResultCallback {

	private LinearLayout plansLayout;
	private TextView noPlanText;
	/**
	 * Holds LotteryProduct items and is replaced wholesale by each successful response.
	 */
	ArrayList plans = new ArrayList();
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(LayoutResIds.fragment_plans, container, false);
		
		setTitle(view, "我的套餐");

		plansLayout = (LinearLayout) view.findViewById(ViewIds.plans_layout);
		noPlanText = (TextView) view.findViewById(ViewIds.des_noplan);
		
		AppUtils.setClickListeners(view, this, ViewIds.introduction);
		StatsHelper.logEvent("PAGE_PLANS", getActivity());
		
		return view;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		// Runs on every resume, so returning from a purchase screen refreshes the list.
		requestPlans(true);
	}

	private void requestPlans(boolean showDialog) {
		if (showDialog) {
			showLoading();
		}
		// Request id 0 is the only id onSuccess handles; results come back to this fragment as the
		// ResultCallback.
		PredictionApi.getInstance().getTaocanProducts(0, this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// The first test adds nothing once the second holds, so only the introduction view opens
		// the plan explanation web page.
		if (id != ViewIds.exchange_btn && id == ViewIds.introduction) {
			TabbedActivity.startItem(getContext(), ReloadingWebviewFragment
					.createArguments("http://news.example/?p=1259", "套餐说明",
							true, true, true, false));
		}
	}
	
	private void showLoadError() {
		// Dismissing this dialog triggers onBackPressed on the activity, leaving the screen after
		// a failed load.
		MessageDialog.showSimple(getActivity(), "出错了", "未成功获取数据, 请稍后重试",
				"确定", true).setOnDismissListener(new PlansDismissListener(this));
	}

	@Override
	public void onSuccess(int requestId, Object response) {
		// The dialog from requestPlans is hidden before parsing, so it closes whether or not
		// parsing succeeds.
		hideLoading();
		
		switch (requestId) {
		case 0:
			try {
				JSONArray data = ((JSONObject) response).getJSONArray("data");
				plans = LotteryProduct.listFromJson(data);
				// The empty-list text shows only when zero plans arrive.
				AppUtils.setVisibility2(noPlanText, plans.size() > 0 ? View.GONE : View.VISIBLE);
				
				LayoutInflater inflater = LayoutInflater.from(getActivity());

				// Cleared first because each resume refetches; without this, rows would be
				// appended again on every visit.
				plansLayout.removeAllViews();
				for (int i = 0; i < plans.size(); i++) {
					final LotteryProduct plan = (LotteryProduct) plans.get(i);

					// Inflated with no parent, so plansLayout does not supply layout parameters
					// for the row's root.
					RelativeLayout itemLayout = (RelativeLayout) inflater
							.inflate(LayoutResIds.item_plan, null);

					if (!TextUtils.isEmpty(plan.iconUrl)) {
						NetworkImageView iconImage = (NetworkImageView) itemLayout
								.findViewById(ViewIds.icon);
						iconImage.setImageUrl(plan.iconUrl);
					}
					
					AppUtils.setChildVisibility(itemLayout,
							ViewIds.name, View.VISIBLE);
					AppUtils.setTextIfNotEmpty(
							itemLayout.findViewById(ViewIds.name),
							plan.name);

					AppUtils.setChildVisibility(itemLayout,
							ViewIds.lottery, TextUtils.isEmpty(plan.lotteryKey) ? View.GONE
									: View.VISIBLE);
					AppUtils.setTextIfNotEmpty(
							itemLayout.findViewById(ViewIds.lottery),
							TrendHelper.getDisplayNameByCode(plan.lotteryKey)
									+ "套餐");
					
					// 原价,现价
					AppUtils.setChildVisibility(itemLayout,
							ViewIds.price_origin, View.VISIBLE);
					AppUtils.setTextIfNotEmpty(
							itemLayout.findViewById(ViewIds.price_origin),
							"原价：" + plan.price + "元");
					
					String priceDes = "现价：" + (plan.sale) + "元";
					TextView priceView = (TextView) itemLayout
							.findViewById(ViewIds.price);
					priceView.setText(priceDes);
					TextView priceViewOrigin = (TextView) itemLayout
							.findViewById(ViewIds.price_origin);
					// Adds the strike-through flag while keeping the existing paint flags, so the
					// original price appears crossed out beside the sale price.
					priceViewOrigin.getPaint().setFlags(priceViewOrigin.getPaint().getFlags()
							| Paint.STRIKE_THRU_TEXT_FLAG);
					
					AppUtils.setChildVisibility(itemLayout,
							ViewIds.price, View.VISIBLE);
					
					// 订购天数
					AppUtils.setChildVisibility(itemLayout,
							ViewIds.days, plan.days <= 0 ? View.GONE
									: View.VISIBLE);
					AppUtils.setTextIfNotEmpty(
							itemLayout.findViewById(ViewIds.days),
							"订购天数：" + plan.days + "天");
					
					// 订购开始结束时间
					AppUtils.setChildVisibility(itemLayout,
							ViewIds.days_start, plan.startTime <= 0 ? View.GONE
									: View.VISIBLE);
					// startTime and endTime are multiplied by 1000 before formatting, so they are
					// treated as seconds; for example, 1,500 becomes 1,500,000 ms.
					AppUtils.setTextIfNotEmpty(
							itemLayout.findViewById(ViewIds.days_start),
							"开始时间：" + DateUtils.formatDateTime(plan.startTime * 1000));
					AppUtils.setChildVisibility(itemLayout,
							ViewIds.days_end, plan.endTime <= 0 ? View.GONE
									: View.VISIBLE);
					AppUtils.setTextIfNotEmpty(
							itemLayout.findViewById(ViewIds.days_end),
							"结束时间：" + DateUtils.formatDateTime(plan.endTime * 1000));
					
					// 订购剩余时间时间
					long now = System.currentTimeMillis();
					// Remaining time shows only while now is strictly between start and end. For
					// example, start 100 s, end 400 s and now 250,000 ms give 150,000 ms left;
					// outside that window the field is hidden.
					if (now > plan.startTime * 1000
							&& now < plan.endTime * 1000) {
						AppUtils.setTextIfNotEmpty(
								itemLayout.findViewById(ViewIds.days_left),
								"剩余时间："
										+ DateUtils.formatDuration(plan.endTime * 1000 - now));

						// Even inside the window, the field is hidden when end is not after start.
						AppUtils.setChildVisibility(itemLayout,
								ViewIds.days_left, (plan.endTime - plan.startTime) <= 0 ? View.GONE
										: View.VISIBLE);
					} else {
						AppUtils.setChildVisibility(itemLayout,
								ViewIds.days_left, View.GONE);
					}

					// 订购次数
					AppUtils.setChildVisibility(itemLayout,
							ViewIds.times, plan.times <= 0 ? View.GONE
									: View.VISIBLE);
					AppUtils.setTextIfNotEmpty(
							itemLayout.findViewById(ViewIds.times),
							"订购次数：" + plan.times + "次");
					
					// 订购剩余次数
					AppUtils.setChildVisibility(itemLayout,
							ViewIds.times_left, plan.timesLeft <= 0 ? View.GONE
									: View.VISIBLE);
					AppUtils.setTextIfNotEmpty(
							itemLayout.findViewById(ViewIds.times_left),
							"剩余次数：" + plan.timesLeft + "次");
					
					// 订购期数
					AppUtils.setChildVisibility(itemLayout,
							ViewIds.issues, plan.issue <= 0 ? View.GONE
									: View.VISIBLE);
					AppUtils.setTextIfNotEmpty(
							itemLayout.findViewById(ViewIds.issues),
							"订购期数：" + plan.issue + "期");
					
					// 订购剩余期数
					AppUtils.setChildVisibility(itemLayout,
							ViewIds.issues_left, plan.issueLeft <= 0 ? View.GONE
									: View.VISIBLE);
					AppUtils.setTextIfNotEmpty(
							itemLayout.findViewById(ViewIds.issues_left),
							"剩余期数：" + plan.issueLeft + "期");

					// 订购的大师
					AppUtils.setChildVisibility(itemLayout,
							ViewIds.master_name, TextUtils.isEmpty(plan.masterNames) ? View.GONE
									: View.VISIBLE);
					AppUtils.setTextIfNotEmpty(
							itemLayout.findViewById(ViewIds.master_name),
							"订购的大师：" + TrendHelper.getDisplayNameByCode(plan.masterNames));

					// A plan counts as owned when it has a start time, leftover uses or issues, or
					// chosen masters. The flag is only set here and never cleared, so a true value
					// already on the product stays.
					if (plan.startTime > 0 || plan.timesLeft > 0
							|| plan.issueLeft > 0
							|| !TextUtils.isEmpty(plan.masterNames)) {
						plan.enabled = true;
					}

					// 已订购
					boolean ordered = plan.enabled;
					// The ordered mark and the order button are always shown opposite to each
					// other.
					AppUtils.setChildVisibility(itemLayout,
							ViewIds.ordered, ordered ? View.VISIBLE : View.GONE);
					
					// 订购套餐
					AppUtils.setChildVisibility(itemLayout,
							ViewIds.btn_order, ordered ? View.GONE : View.VISIBLE);
					AppUtils.setClickListeners(itemLayout, new OnClickListener() {
								@Override
								public void onClick(View v) {
									// plan is final, so this listener captures the row's own
									// product; the description embeds its sale price and name.
									openPlanPage("taocan", "购买优惠套餐", "花费" + plan.sale + "元订购" + plan.name, plan.ticketId);
								}
							}, ViewIds.btn_order);

					plansLayout.addView(itemLayout);
				}
			} catch (Exception e) {
				e.printStackTrace();
				showLoadError();
			}
			break;
		}
	}

	private void openPlanPage(String business, String title, String des, int productId) {
		// The map carries product_id as a decimal string (12 becomes "12") plus the business key,
		// and travels as the Serializable "data" extra.
		HashMap data = new HashMap();
		data.put("product_id", Integer.toString(productId));

		Bundle args = new Bundle();
		data.put("business", business);
		args.putString("title", title);
		args.putString("des", des);
		// hidetaocan is always true for purchases started from this screen.
		args.putBoolean("hidetaocan", true);
		args.putSerializable("data", data);
		TabbedActivity.startTab(getActivity(), PreSingleBuyFragment.class,
				args);
	}
}
