/*
 * Builds each row of the trend list for one LotteryType: an icon, the lottery label and one button
 * per Marker in that type's ChartItem config. Rows are rebuilt from scratch on every getView call.
 * Each button carries a TrendItemClickListener that reaches back to the owning TrendListFragment.
 */
package com.pelmebex.common.lottery;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmebex.common.trend.ChartItem;
import com.pelmebex.common.trend.Marker;
import com.pelmebex.common.trend.TrendHelper;
import com.pelmebex.common.trend.TrendListItemView;
import com.pelmebex.common.util.CommonUtils;
import com.pelmebex.core.DrawableRes;
import com.pelmebex.core.LayoutResIds;
import com.pelmebex.core.ViewIds;
import com.pelmebex.lottery.LotteryType;

import java.util.ArrayList;

class TrendListAdapter extends BaseAdapter {
	final TrendListFragment owner;
	ArrayList items;

	TrendListAdapter(TrendListFragment owner, ArrayList items) {
		this.owner = owner;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, final ViewGroup parent) {
		Context cxt = parent.getContext();
		View view = convertView;
		if (view == null) {
			view = LayoutInflater.from(cxt)
					.inflate(LayoutResIds.list_trend_item, parent, false);
		}

		// items must hold LotteryType values; TrendListFragment passes them in argument order, so
		// position 0 is the first type given to start().
		LotteryType type = (LotteryType) items.get(position);
		final ChartItem t = TrendHelper.getConfig(type);

		TrendListItemView ftview = (TrendListItemView) view
				.findViewById(ViewIds.featureview);

		// A recycled row still holds the previous type's icon, title and buttons, so both calls
		// empty it before refilling.
		ftview.removeAllViews();
		ftview.clearViews();

		// originX serves as the icon resource id here; 0 falls back to ic_lottery_default.
		int iconRes = t.originX == 0 ? DrawableRes.ic_lottery_default : t.originX;
		ImageView iv = (ImageView) LayoutInflater.from(cxt).inflate(
				LayoutResIds.image_simple, ftview, false);

		iv.setBackgroundResource(iconRes);
		ftview.setIcon(iv);

		TextView lotteryName = new TextView(((TrendListFragment) this.owner).getActivity());
		lotteryName.setText(t.label);
		lotteryName.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		lotteryName.setTextSize(24);
		lotteryName.setTextColor(Color.parseColor("#ff2a2a2a"));
	
		ftview.setTitle(lotteryName);

		for (int i = 0; i < t.marks.size(); i++) {
			final Marker feature = (Marker) t.marks.get(i);
			TextView featureView = new TextView(
					((TrendListFragment) this.owner).getActivity());

			// display text for each Tab button
			final String text = feature.text + "    ";
			featureView.setText(text);
			featureView
					.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
			featureView.setTextColor(Color.WHITE);
			featureView.setTextSize(20);
			// The listener receives the padded text, so the title it builds ends with the same
			// four spaces.
			featureView.setOnClickListener(new TrendItemClickListener(this, feature, type, t, text));
			featureView
					.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
			featureView.setBackgroundResource(DrawableRes.feature_btn_bg);
			ftview.addViews(featureView);
		}

		// The same padding goes on all four sides, from 30 dp converted by CommonUtils.
		int px = CommonUtils.dpToPxHalfScale(cxt, 30);
		((ViewGroup) ftview).setPadding(px, px, px, px);
		return view;
	}
}
