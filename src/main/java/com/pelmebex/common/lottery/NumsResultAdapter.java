/*
 * Binds the filter result rows of FilterResultFragment. Each row draws its red numbers and then
 * its blue numbers as circle buttons inside a NumsView, plus save, copy and DNA buttons. The row
 * arrays come from the fragment's numList, and the fragment's rule decides how many of each colour
 * are read. The button listeners carry the row's array back to the fragment for save and copy, or
 * to DnaClickListener.
 */
package com.pelmebex.common.lottery;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.pelmebex.common.trend.TrendHelper;
import com.pelmebex.common.util.CommonUtils;
import com.pelmebex.core.LayoutResIds;
import com.pelmebex.core.ViewIds;
import com.pelmebex.core.app.AppConfig;
import com.pelmebex.core.view.CircleTextButton;
import com.pelmebex.core.view.NumsView;

import java.util.ArrayList;

class NumsResultAdapter extends BaseAdapter implements ListAdapter {
  
  final FilterResultFragment fragment;
  private final Context context;
  private LayoutInflater inflater;
  ArrayList nums = new ArrayList();
  private float textSize = 0;
  private boolean dnaEnabled = false;
  
  public NumsResultAdapter(FilterResultFragment fragm, Context c, ArrayList numbers) {
    super();
    this.fragment = fragm;
    this.context = c;
    this.inflater = LayoutInflater.from(this.context);
    
    // Ball text size in pixels scales with screen width; the division is integer, so 1080 px gives
    // 43, not 43.2.
    this.textSize = fragment.getResources().getDisplayMetrics().widthPixels / 25;
    
    this.nums = numbers;
    // Decides once, from the rule name, whether the DNA button can appear at all.
    this.dnaEnabled = TrendHelper.isShuangseqiu(this.fragment.rule.name);
  }

  @Override
  public int getCount() {
    return this.nums.size();
  }

  @Override
  public Object getItem(int location) {
    return this.nums.get(location);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }
  
  private CircleTextButton createRedBall(String value, boolean clickable) {
    // Single digits get a leading zero, so "7" shows as "07"; longer values stay as given.
    String finalValue = value.length() == 1 ? "0" + value : value;
    CircleTextButton button = CircleTextButton.createRedText(this.fragment.getActivity(), finalValue, clickable);
    button.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize);
    button.textScale = 0.8f;
    
    return button;
  }

  private CircleTextButton createBlueBall(String value, boolean clickable) {
    String finalValue = value.length() == 1 ? "0" + value : value;
    CircleTextButton button = CircleTextButton.createBlueText(this.fragment.getActivity(), finalValue, clickable);
    button.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize);
    button.textScale = 0.8f;
    
    return button;
  }
  
  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    
    NumsResultViewHolder holder = null;
    
    // View holder pattern: the views are looked up once per inflated row and kept in its tag for
    // reuse.
    if (convertView == null) {
      holder = new NumsResultViewHolder( this);
      
      convertView = inflater.inflate(LayoutResIds.list_filter_resultnum_item, parent,false);
      
      holder.numsView = (NumsView)convertView.findViewById(ViewIds.nums_view);
      holder.dnaButton = (TextView)convertView.findViewById(ViewIds.dna_btn);
      holder.saveButton = (TextView) convertView.findViewById(ViewIds.save_btn);
      holder.copyButton = (TextView) convertView.findViewById(ViewIds.copy_btn);
      
      //check
      if (AppConfig.hasHistory && this.dnaEnabled)
        holder.dnaButton.setVisibility(View.VISIBLE);
      else
        holder.dnaButton.setVisibility(View.GONE);
      
      convertView.setTag(holder);
    } else {
      holder = (NumsResultViewHolder)convertView.getTag();
    }
    
    //get data
    String[] numbers = (String[]) this.nums.get(position);
    
    // Clears the balls left by the previous row before adding this row's; otherwise a reused view
    // would show both.
    holder.numsView.removeAllViews();
    holder.numsView.columnCount = 7;
    holder.numsView.itemSpacing = CommonUtils.dpToPxHalfScale(this.fragment.getActivity(), 4);
    holder.numsView.itemScale = 1.75f;
    // Red balls come from indexes 0 to columnStart-1 and blue ones from the next rowStart indexes;
    // with 6 and 1 that is seven balls, matching the seven columns set above.
    for (int i=0; i<this.fragment.rule.columnStart; i++) {
      CircleTextButton button = this.createRedBall(numbers[i], true);
      holder.numsView.addNumberItems(new CircleTextButton[] {button});
    }
    for (int i=0; i<this.fragment.rule.rowStart; i++) {
      CircleTextButton button = this.createBlueBall(numbers[this.fragment.rule.columnStart + i], true);
      holder.numsView.addNumberItems(new CircleTextButton[] {button});
    }
    // The balls are created clickable and then switched off together through NumsView.
    holder.numsView.setAllNumbersClickable(false);

    //save btn
    holder.saveButton.setOnClickListener(new SaveNumsClickListener(this, numbers));
    // Only ever hidden here, never made visible again; the flag is set in the fragment's
    // onCreateView before this adapter is built.
    if (!this.fragment.showSaveButton)
      holder.saveButton.setVisibility(View.GONE);
    
    //copy btn
    holder.copyButton.setOnClickListener(new CopyNumsClickListener(this, numbers));
    
    //dna 
    holder.dnaButton.setOnClickListener(new DnaClickListener(this, numbers));
    
    return convertView;
  }
}
