/*
 * Feeds the list of lottery types in LotteryTypeFragment: each row shows the label from the type's
 * TrendHelper config and opens that type's selection page on click.
 */
package com.pelmebex.common.lottery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.pelmebex.common.trend.ChartItem;
import com.pelmebex.common.trend.TrendHelper;
import com.pelmebex.core.LayoutResIds;
import com.pelmebex.core.ViewIds;
import com.pelmebex.core.app.AppUtils;
import com.pelmebex.lottery.LotteryType;

import java.util.ArrayList;

class LotteryTypeAdapter extends BaseAdapter {
  
  ArrayList types;
  final LotteryTypeFragment fragment;

  LotteryTypeAdapter(LotteryTypeFragment fragment, ArrayList types) {
    super();
    this.fragment = fragment;
    this.types = types;
  }
  
  @Override
  public int getCount() {
      return this.types.size();
  }

  @Override
  public Object getItem(int location) {
      return this.types.get(location);
  }

  
  @Override
  public long getItemId(int position) {
      return position;
  }
  
  @Override
  public View getView(int position, View convertView, ViewGroup viewGroup) {
    
    Context context = viewGroup.getContext();
    // Rows are inflated only when there is no view to reuse; reused rows get their title, subtitle
    // visibility and listener set again below.
    if (convertView == null) {
      convertView = LayoutInflater.from(context).inflate(LayoutResIds.news_item, viewGroup, false);
    }
    
    LotteryType item = (LotteryType) this.types.get(position);
    ChartItem chart = TrendHelper.getConfig(item);

    AppUtils.setTextIfNotEmpty(convertView.findViewById(ViewIds.title), chart.label);
    AppUtils.setVisibility2(convertView.findViewById(ViewIds.subtitle), View.GONE);
    
    // A new listener on each bind ties the row to the type at this position, not the one it showed
    // before it was reused.
    convertView.setOnClickListener(new LotteryTypeClickListener(this, item));
    
    return convertView;
  }
}
