/*
 * Shows the numbers left after a filter, with a line saying how many remained, and lets the user
 * save or copy them one at a time or all at once. onCreateView binds the views, reads the
 * arguments into numList, builds the stats line and hands numList to NumsResultAdapter, whose row
 * listeners call back into saveNums and copyNums. Save-all runs saveAll on a new thread through
 * SaveAllRunnable. It inserts every row into NumsStore and then signals SaveResultHandler, created
 * on the main thread in onCreateView, to update the button. rule, numList, issue and
 * showSaveButton are read by the adapter, so they must be set before it is built.
 */
package com.pelmebex.common.lottery;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmebex.common.trend.ChartItem;
import com.pelmebex.common.trend.TrendHelper;
import com.pelmebex.core.LayoutResIds;
import com.pelmebex.core.ViewIds;
import com.pelmebex.core.app.AppUtils;
import com.pelmebex.core.app.DataLoader;
import com.pelmebex.core.app.PrefsManager;
import com.pelmebex.core.base.BaseFragment;
import com.pelmebex.core.database.NumsStore;
import com.pelmebex.core.model.LotteryRecord;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

public class FilterResultFragment extends BaseFragment implements View.OnClickListener {
	
	/**
	 * Config for the current lottery type; columnStart and rowStart are used as the counts of red
	 * and blue numbers at the front and back of each row array.
	 */
	ChartItem rule;
	/**
	 * One String[] per result row, split from the comma-separated argument strings; the adapter
	 * reads this same list.
	 */
	ArrayList numList = new ArrayList();
	private ListView resultList;
	private NumsResultAdapter resultAdapter;
	private TextView numsAmountView;
	/**
	 * Issue the numbers belong to; save-all is refused while it is empty.
	 */
	private String issue = "";
	/**
	 * Count before filtering, used as the denominator of the compression ratio.
	 */
	private int numsAmount = 0;
  private NumsStore storage;
  private LinearLayout bottomLayout;
  private TextView copyAllButton;
  TextView saveAllButton;
  private Handler saveHandler;
  
  private final String saveSuccessText = "已成功保存选号, 可到‘号码库’查看";
  private final String copySuccessText = "已成功复制选号";
  /**
   * Message code sent by saveAll; SaveResultHandler only acts on what 0.
   */
  private final int count = 0;
  /**
   * Read from preferences in onCreateView and also checked by NumsResultAdapter to hide the
   * per-row save buttons.
   */
  boolean showSaveButton = true;
	
	@Override
    public void onResume() {
      super.onResume();
      // Forces portrait each time the fragment resumes.
      this.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
  
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		View page = inflater.inflate(LayoutResIds.fragment_ssq_filter_results, container, false);
		super.setTitle(page, "缩水-过滤结果");
		
		DataLoader loader = DataLoader.getInstance(this.getActivity());
		rule = TrendHelper.getConfig(TrendHelper.getTypeByCode(loader.lotteryKey));
    
    showSaveButton = PrefsManager.getInstance().getBooleanAfterInit(this.getActivity(), "key_filter_show_save_btn");
		
        numsAmountView = (TextView) page.findViewById(ViewIds.nums_amount_view);
		
        this.resultList = (ListView) page.findViewById(ViewIds.result_nums_list);
        this.resultList.setEmptyView(page.findViewById(ViewIds.nums_list_empty));
        
        //bottom
        this.bottomLayout = (LinearLayout) page.findViewById(ViewIds.result_bottom_layout);
        this.bottomLayout.setVisibility(View.GONE);
        
        this.saveAllButton = (TextView) page.findViewById(ViewIds.result_saveall_btn);
        this.saveAllButton.setOnClickListener(this);
        if (!showSaveButton)
          this.saveAllButton.setVisibility(View.GONE);
        this.copyAllButton = (TextView) page.findViewById(ViewIds.result_copyall_btn);
        this.copyAllButton .setOnClickListener(this);
        
        this.initHandler();
        
        //then get data
        this.readArguments();
        // The bottom bar and summary only show when at least one row came through the filter; the
        // list's empty view covers the zero case.
        this.bottomLayout.setVisibility(this.numList.size() > 0 ? View.VISIBLE : View.GONE);
        this.numsAmountView.setVisibility(this.numList.size() > 0 ? View.VISIBLE : View.GONE);
        
        //stats
        String tips;
        // Percentage kept: 37 rows out of 1000 gives 3.7. A zero total gives 0 instead of dividing
        // by zero.
        float compressRatio = this.numsAmount > 0 ? (this.numList.size() * 100.0F) / this.numsAmount : 0;
        // Pattern ".0" with US symbols rounds to one decimal and uses a dot. Values under 1 come
        // out as ".5", which Float.valueOf still parses whatever the device locale.
        DecimalFormat df1 = new DecimalFormat("." + 0, DecimalFormatSymbols.getInstance(Locale.US));
        float ratio = Float.valueOf(df1.format(compressRatio));
        // Values that round to 0.0, such as 1 row out of 100000 (0.001), are raised to 0.01, so
        // the line never shows 0%.
        ratio = ratio < 0.01f ? 0.01f : ratio;
        
        tips = "过滤前共" + this.numsAmount + "注" + " "
        	+ "过滤后得到" + this.numList.size() + "注" + " "
        	+ "压缩比" + ratio + "%";
        numsAmountView.setText(tips);
		
        //create adapter
        this.resultAdapter = new NumsResultAdapter(this, this.getActivity(), this.numList);
        this.resultList.setAdapter(this.resultAdapter);
        
        // saveNums and saveAll write through this store.
        this.storage = new NumsStore(this.getActivity());
        return page;
	}
	
	// reads the numbers, the issue and the total count from the arguments
	private void readArguments() {
		Bundle data = this.getArguments();
		ArrayList<String> array = new ArrayList<String>();
		array = data.getStringArrayList("key_nums");
		// Expects key_nums as a list of comma-separated strings; null entries are skipped, so
		// numList can be shorter than the argument list.
		for(int i = 0; i < array.size(); i ++) {
			String str = array.get(i);
			if(str != null) {
				numList.add(str.split(","));
			}
		}
		
		this.issue = data.getString("issue");
		this.numsAmount = data.getInt("key_nums_amount");
	}
  
  @Override
  public void onClick(View v) {
    int id = v.getId();
    if (id == ViewIds.result_saveall_btn) {
      // Records are stored under the issue, so saving without one is refused with a toast.
      if (TextUtils.isEmpty(this.issue)) {
        Toast.makeText(this.getActivity(), "未获取到期号, 不进行保存", Toast.LENGTH_SHORT).show();
        return;
      }
      
      this.saveAllButton.setText("正在保存号码");
      // The button is disabled while the background save runs; SaveResultHandler later changes its
      // text but does not re-enable it.
      this.saveAllButton.setClickable(false);
      // Database inserts run off the main thread; the UI update comes back through saveHandler.
      new Thread(new SaveAllRunnable(this)).start();
    } else if (id == ViewIds.result_copyall_btn) {
      this.copyAll();
    }
  }
  
  private void initHandler() {
    this.saveHandler = new SaveResultHandler(this);
  }
  
  /**
   * Runs on the worker thread. It inserts each row with flush false, so no per-row toast is shown,
   * then sends message 0 to the handler, which shows one toast on the main thread.
   */
  final void saveAll() {
    for (int i=0; i<this.numList.size(); i++) {
      this.saveNums((String[])this.numList.get(i), false);
    }
    this.saveHandler.sendEmptyMessage(count);
  }
  
  void saveNums(String[] array, boolean flush) {
    // Rows with fewer than 7 entries are ignored; otherwise indexes 0 to columnStart+rowStart-1
    // are read.
    if (array  != null && array.length >= 7) {
      // Builds "red,red+blue". With columnStart 6 and rowStart 1, {01,02,03,04,05,06,07} becomes
      // "01,02,03,04,05,06+07"; with rowStart 0 no "+" is added.
      StringBuilder numString = new StringBuilder();
      for (int i=0; i<this.rule.columnStart; i++) {
        numString.append(array[i]);
        if (i < this.rule.columnStart - 1)
          numString.append(",");
      }
      
      if (this.rule.rowStart > 0)
        numString.append("+");
      for (int i=0; i<this.rule.rowStart; i++) {
        numString.append(array[this.rule.columnStart + i]);
        if (i < this.rule.rowStart - 1)
          numString.append(",");
      }
      
      LotteryRecord record = new LotteryRecord(this.rule.name, this.issue, 0, numString.toString());
      this.storage.insertRecord(NumsStore.getTableName(), record);
      
      // flush is true only for single-row saves from SaveNumsClickListener; saveAll passes false
      // and toasts once at the end through the handler.
      if (flush)
        Toast.makeText(this.getActivity(), this.saveSuccessText, Toast.LENGTH_SHORT).show();
    }
  }
  
  private void copyAll() {
    try {
      StringBuilder builder = new StringBuilder();
      // One formatNums line per row, each ending in a newline; an empty list copies an empty
      // string.
      for (int i=0; i<this.numList.size(); i++) {
        builder.append(this.formatNums((String[]) this.numList.get(i)));
        builder.append("\n");
      }
      
      String nums = builder.toString();
      if (nums != null) {
        // The toast appears only when the clipboard helper reports success; any exception is
        // printed and nothing is shown.
        if (AppUtils.copyToClipboard(nums, this.getActivity())) {
          Toast.makeText(this.getActivity(), this.copySuccessText, Toast.LENGTH_SHORT).show();
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  
  /**
   * With columnStart 6 and rowStart 1, the output is "选号[ 红球: 01 02 03 04 05 06  蓝球: 07 ]", with
   * the red label first and then the blue label.
   */
  private String formatNums(String[] array) {
    StringBuilder builder = new StringBuilder();
    builder.append("选号[ ");
    builder.append("红球: ");
    for (int i=0; i<this.rule.columnStart; i++) {
      builder.append(array[i]);
      builder.append(" ");
    }
    builder.append(" 蓝球: ");
    for (int i=0; i<this.rule.rowStart; i++) {
      builder.append(array[this.rule.columnStart + i]);
      builder.append(" ");
    }
    builder.append("]");
    
    return builder.toString();
  }

  void copyNums(String[] array, boolean flush) {
    // Same 7-entry minimum as saveNums; nothing is copied unless flush is true.
    if (array != null && array.length >= 7) {
      String nums = this.formatNums(array);
      if (flush) {
        if (nums != null) {
          if (AppUtils.copyToClipboard(nums, this.getActivity())) {
            Toast.makeText(this.getActivity(), this.copySuccessText, Toast.LENGTH_SHORT).show();
          }
        }
      }
    }
  }
}
