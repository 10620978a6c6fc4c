/*
 * Generates random number sets row by row into a layout, paced by a NumberGenerateTask that calls
 * addRow and reposts itself on a Handler until generatedCount reaches the popup's amount or
 * stopped is set. Each row's display text is kept in generatedSets next to its view, and copy and
 * save read that list, so the list and the layout are cleared together. Closing the amount popup
 * or pressing the shake button restarts generation from an empty layout. Plans with a positive gap
 * get red-only rows, and the others may get extra numbers per set through the misses button.
 */
package com.pelmebex.common.lottery;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmebex.common.trend.ChartItem;
import com.pelmebex.common.trend.TrendHelper;
import com.pelmebex.common.util.CommonUtils;
import com.pelmebex.core.LayoutResIds;
import com.pelmebex.core.ViewIds;
import com.pelmebex.core.StringResIds;
import com.pelmebex.core.app.AppConfig;
import com.pelmebex.core.app.AppUtils;
import com.pelmebex.core.database.NumsStore;
import com.pelmebex.core.model.LotteryRecord;
import com.pelmebex.core.view.AmountPopupWindow;
import com.pelmebex.core.view.CircleTextButton;
import com.pelmebex.core.view.NumsView;

import java.util.ArrayList;

public class RandomNumFragment extends SelectionFragment {
	private LinearLayout randNumsLayout;
	TextView randNumView;
	private TextView shakingBtn;
	AmountPopupWindow selectPopup;
	/**
	 * Rows added in the current run, reset to zero on each start and read by the task to decide
	 * when to stop.
	 */
	int generatedCount = 0;
	/**
	 * Display text of each generated row in order; save and copy read it instead of the views.
	 */
	private ArrayList generatedSets = new ArrayList();
	/**
	 * Set in onDestroy and read by the posted task, which stops reposting once it is true.
	 */
	volatile boolean stopped = false;

	/**
	 * Added to the red count of each normal row while the misses button is selected; the blue
	 * offset works the same way for blues.
	 */
	private int missOffset = 0;
	private int blueMissOffset = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		refreshAll();
		return view;
	}

	@Override
	protected void bindViews(View view) {
		AppUtils.setVisibility2(view.findViewById(ViewIds.lucky_layout), View.VISIBLE);
		randNumsLayout = (LinearLayout) view.findViewById(ViewIds.rand_nums_layout);
		this.randNumsLayout.setVisibility(View.VISIBLE);
		
		// For plans with a positive gap the misses button is hidden. Otherwise it is relabelled
		// and reused as the switch for the extra-number offsets handled in onClick.
		if ((lotteryPlan.gap > 0)) {
			missesButton.setVisibility(View.GONE);
		} else {
			missesButton.setVisibility(View.VISIBLE);
			missesButton.setText("复式");
		}
		selectedView.setVisibility(View.GONE);
		this.randNumView = ((TextView)view.findViewById(ViewIds.rand_num_view));
		this.randNumView.setOnClickListener(this);
		
		this.shakingBtn = ((TextView)view.findViewById(ViewIds.shaking_btn));
		this.shakingBtn.setOnClickListener(this);
		
		// The popup has to exist before the next line reads its amount.
		createAmountPopup();
		this.randNumView.setText(getString(StringResIds.selection_amount, this.selectPopup.amount));
	}

	private void createAmountPopup() {
		LayoutInflater inflater = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.selectPopup = new AmountPopupWindow(inflater.inflate(LayoutResIds.selection_list, null), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		this.selectPopup.setTouchable(true);
		this.selectPopup.setOutsideTouchable(true);
		this.selectPopup.setFocusable(true);
		this.selectPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		this.selectPopup.getContentView().setFocusableInTouchMode(true);
		this.selectPopup.getContentView().setFocusable(true);
		// Closing the popup by any means triggers a new batch through the dismiss listener.
		this.selectPopup.setOnDismissListener(new PopupDismissListener(this));
	}

	private void startGenerating(boolean clearFirst) {
		if (clearFirst) {
			this.randNumsLayout.removeAllViews();
			this.generatedSets.clear();
		}

		// The Handler binds to the calling thread's looper, so rows are added on that thread.
		Handler handler = new Handler();
		this.generatedCount = 0;
		// shorter delay between rows when many sets are requested
		int delay = 256;
		// For example, an amount of 5 adds a row every 256 ms, and an amount of 10 or more adds
		// one every 32 ms.
		if (this.selectPopup.amount >= 10)
			delay = 32;
		handler.postDelayed(new NumberGenerateTask(this, handler, delay), 0L);
	}

	final void addRow() {
		if (lotteryPlan.gap > 0) {
			// A positive gap selects the red-only row format.
			addFuShiRow();
		} else {
			addNormalRow();
		}
	}

	private void addFuShiRow() {
		LinearLayout row = new LinearLayout(getActivity());
		row.setOrientation(LinearLayout.HORIZONTAL);
		row.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

		NumsView numsView = new NumsView(getActivity(), 7, CommonUtils.dpToPxHalfScale(getActivity(), 5.0F), CommonUtils.dpToPxHalfScale(getActivity(), 15.0F));

		// Row text joins the values with "-", for example "3-8-1".
		ArrayList digits = CommonUtils.randomNumbers(lotteryPlan.columnStart, this.lotteryPlan.span, this.lotteryPlan.lineWidth - this.lotteryPlan.span);

		String text = "";
		for (int i = 0; i < digits.size(); i++) {
			String digit = digits.get(i).toString();

			text = text + digit + (i < -1 + digits.size() ? "-" : "");
			numsView.addNumberItems(new CircleTextButton[] {
				CircleTextButton.createRedText(getActivity(), digit, 0.85F, true, 16)
			});
		}

		row.addView(numsView);
		this.randNumsLayout.addView(row);
		this.generatedSets.add(text);

		numsView.setAllNumbersClickable(false);
		// Scrolls using the count before this row is counted, because the task increments
		// generatedCount after addRow returns.
		numsView.scrollToRow(this.generatedCount);
	}

	private void addNormalRow() {
		LinearLayout row = new LinearLayout(getActivity());
		row.setOrientation(LinearLayout.HORIZONTAL);
		row.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

		NumsView numsView = new NumsView(getActivity(), 7, CommonUtils.dpToPxHalfScale(getActivity(), 5.0F), CommonUtils.dpToPxHalfScale(getActivity(), 24.0F));

		// The offset raises the count. For example, columnStart 6 with the button selected gives 9
		// reds per set.
		ArrayList reds = CommonUtils.randomUniqueNumbers(this.lotteryPlan.columnStart + this.missOffset, this.lotteryPlan.span, this.lotteryPlan.lineWidth, true);

		String text = "";
		for (int i = 0; i < reds.size(); i++) {
			String red = CommonUtils.padTwoDigits(((Integer) reds.get(i)).intValue());

			text = text + red + (i < -1 + reds.size() ? ", " : "");
			numsView.addNumberItems(new CircleTextButton[] {
					CircleTextButton.createRedText(getActivity(), red, 0.85F, true, 16)
			});
		}
		if (ChartItem.isVisible(this.lotteryPlan)) {
			ArrayList blues = CommonUtils.randomUniqueNumbers(this.lotteryPlan.rowStart + this.blueMissOffset, this.lotteryPlan.spanStart, this.lotteryPlan.lineStart, true);

			for (int i = 0; i < blues.size(); i++) {
				String blue = CommonUtils.padTwoDigits(((Integer) blues.get(i)).intValue());

				// A " + " goes before the first blue, giving text like "03, 11, 17, 22, 28, 31 +
				// 05".
				text = text + (i == 0 ? " + " : "") + blue + (i < -1 + blues.size() ? ", " : "");

				numsView.addNumberItems(new CircleTextButton[] {
						CircleTextButton.createBlueText(getActivity(), blue, 0.85F, true, 15)
				});
			}
		}
		row.addView(numsView);
		numsView.setAllNumbersClickable(false);
		// The extra per-row view is added only when history is enabled, the extra-number mode is
		// off and the plan name passes one of the two TrendHelper checks.
		if ((AppConfig.hasHistory) && (!this.missesButton.isSelected()) && ((TrendHelper.isShuangseqiu(this.lotteryPlan.name)) || (TrendHelper.isDaletou(this.lotteryPlan.name)))) {
			// Turns "03, 11 + 05" into "03,11,05" for that view.
			String dnaNumbers = text.replaceAll(" ", "").replace("+", ",");

			row.addView(AppUtils.createDnaView(getActivity(), this.lotteryPlan.name, dnaNumbers));
		}
		this.randNumsLayout.addView(row);
		this.generatedSets.add(text);

		numsView.scrollToRow(this.generatedCount);
	}

	@Override
	protected void saveNums() {
		// Saving requires a non-blank issue and at least one generated row. Each entry in
		// generatedSets then becomes its own record under the current issue.
		if ((this.issue == null) || (this.issue.trim().length() <= 0)) {
			Toast.makeText(getActivity(), "未获取到最新的期号, 请退出本页面后重试", Toast.LENGTH_SHORT).show();
			return;
		}

		if ((this.randNumsLayout == null) || (this.randNumsLayout.getChildCount() <= 0)) {
			Toast.makeText(getActivity(), "未生成号码, 无法进行保存", Toast.LENGTH_SHORT).show();
			return;
		}

		NumsStore store = new NumsStore(getActivity());
		for (int i = 0; i < this.generatedSets.size(); i++) {
			String numbers = (String)this.generatedSets.get(i);
			store.insertRecord(NumsStore.getTableName(), new LotteryRecord(this.lotteryPlan.name, this.issue, 0, numbers));
		}
		Toast.makeText(getActivity(), "已成功保存选号, 可到‘号码库’查看", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onShakeTriggered(boolean randomByUser) {
		// Only user-triggered shakes vibrate; the initial batch from initExtra is silent.
		if (randomByUser)
			vibrate();
		startGenerating(true);
	}

	private void showPopup() {
		if (this.selectPopup != null)
			this.selectPopup.showAsDropDown(this.randNumView, -this.randNumView.getWidth() / 3 * 2, -this.randNumView.getHeight() / 3 * 2);
	}

	@Override
	protected String getSaveContent() {
		return "";
	}

	@Override
	protected String getCopyContent() {
		String text = this.lotteryPlan.label + "选号: ";
		for (int i = 0; i < this.generatedSets.size(); i++) {
			text = text + "\n" + this.generatedSets.get(i);
		}
		return text;
	}

	@Override
	protected void initExtra() {
		onShakeTriggered(false);
	}

	@Override
	protected void refreshNumsView() {
	}

	@Override
	protected void refreshNums() {
	}

	@Override
	protected void toggleMisses() {
	}

	@Override
	protected boolean hasSelection() {
		// Generated sets count as a selection, so this never blocks the base class.
		return true;
	}

	@Override
	protected String getWarningText() {
		return this.generatedSets.size() > 0 ? "" : "没有生成号码";
	}

	@Override
	protected void toggleFilter() {
	}

	@Override
	protected void resetNums() {
		// Clears both the views and generatedSets so save and copy cannot return rows that are no
		// longer shown.
		this.randNumsLayout.removeAllViews();
		this.generatedSets.clear();
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		int id = view.getId();
		if (id == ViewIds.rand_num_view) {
			showPopup();
		} else if (id == ViewIds.shaking_btn) {
			onShakeTriggered(true);
		} else if (id == ViewIds.show_misses_btn) {
			this.missesButton.setSelected(!this.missesButton.isSelected());
			// while selected, each generated set gets extra red and blue numbers
			if (this.missesButton.isSelected()) {
				// Changes only rows generated later. Rows already on screen keep their size until
				// the next batch.
				this.missOffset = 3;
				this.blueMissOffset = 2;
			} else {
				this.missOffset = 0;
				this.blueMissOffset = 0;
			}
		}
	}

	@Override
	public void onDestroy() {
		// Set before the base teardown so a pending task ends on its next run instead of adding
		// rows to a destroyed fragment.
		this.stopped = true;
		super.onDestroy();
	}
}
