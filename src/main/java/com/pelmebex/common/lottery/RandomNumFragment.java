package com.pelmebex.common.lottery;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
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

/**
 * Fills a list with random number sets, one row per tick. Each row's text is kept in
 * generatedSets, so saving and sharing use the strings the rows show.
 */
public class RandomNumFragment extends SelectionFragment {
	private LinearLayout numsLayout2;
	TextView randNumView;
	private TextView shakingBtn;
	AmountPopupWindow selectPopup;
	/**
	 * Rows added in the current run. It is reset to 0 at each start, and NumberGenerateTask
	 * compares it with the popup amount.
	 */
	int generatedCount = 0;
	private ArrayList generatedSets = new ArrayList();
	/**
	 * Set on teardown so that a queued NumberGenerateTask returns instead of posting itself again.
	 */
	volatile boolean stopped = false;

	/**
	 * Extra reds (3) and blues (2) per normal row while the misses button is selected, else 0.
	 * Digit-mode rows ignore both.
	 */
	private int missOffset = 0;
	private int blueMissOffset = 0;

	@Override
	public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
		View localView = super.onCreateView(paramLayoutInflater, paramViewGroup, paramBundle);
		// refreshAll runs only after the parent has built and returned the view.
		refreshAll();
		return localView;
	}

	@Override
	protected void bindViews(View paramView) {
		AppUtils.setVisibility2(paramView.findViewById(ViewIds.lucky_layout), View.VISIBLE);
		numsLayout2 = (LinearLayout) paramView.findViewById(ViewIds.rand_nums_layout);
		this.numsLayout2.setVisibility(View.VISIBLE);
		
		// In digit mode the button is hidden because addFuShiRow never reads the offsets.
		if ((lotteryPlan.gap > 0)) {
			missesButton.setVisibility(View.GONE);
		} else {
			missesButton.setVisibility(View.VISIBLE);
			missesButton.setText("复式");
		}
		selectedView.setVisibility(View.GONE);
		this.randNumView = ((TextView)paramView.findViewById(ViewIds.rand_num_view));
		this.randNumView.setOnClickListener(this);
		
		this.shakingBtn = ((TextView)paramView.findViewById(ViewIds.shaking_btn));
		this.shakingBtn.setOnClickListener(this);
		
		// This creates selectPopup, so it must run before the next line reads selectPopup.amount.
		createAmountPopup();
		this.randNumView.setText(getString(StringResIds.selection_amount, this.selectPopup.amount));
	}

	/**
	 * Builds the amount popup. Dismissing it relabels randNumView and starts a new batch.
	 */
	private void createAmountPopup() {
		LayoutInflater localLayoutInflater = (LayoutInflater)getActivity().getSystemService("layout_inflater");
		View localView = localLayoutInflater.inflate(LayoutResIds.selection_list, null);
		this.selectPopup = new AmountPopupWindow(localView, -2, -2, true);
		this.selectPopup.setTouchable(true);
		this.selectPopup.setOutsideTouchable(true);
		this.selectPopup.setFocusable(true);
		this.selectPopup.setBackgroundDrawable(new ColorDrawable(0));
		this.selectPopup.getContentView().setFocusableInTouchMode(true);
		this.selectPopup.getContentView().setFocusable(true);
		this.selectPopup.setOnDismissListener(new PopupDismissListener(this));
	}

	/**
	 * true clears old rows and texts first; false appends to them. Example: 20 sets at 32 ms give
	 * the first row at once and the last after 19 × 32 = 608 ms.
	 */
	private void startGenerating(boolean paramBoolean) {
		if (paramBoolean) {
			this.numsLayout2.removeAllViews();
			this.generatedSets.clear();
		}

		Handler localHandler = new Handler();
		this.generatedCount = 0;
		// shorter delay between rows when many sets are requested
		int i = 256;
		if (this.selectPopup.amount >= 10)
			i = 32;
		localHandler.postDelayed(new NumberGenerateTask(this, localHandler, i), 0L);
	}

	/**
	 * Adds one row: a digit-mode row when digitMode > 0, else a red/blue row.
	 */
	final void showIssueInputDialog() {
		if (lotteryPlan.gap > 0) {
			addFuShiRow();
		} else {
			addNormalRow();
		}
	}

	/**
	 * Uses randomNumbers rather than randomUniqueNumbers, with no zero padding. Values 3, 0, 7 are
	 * stored as "3-0-7".
	 */
	private void addFuShiRow() {
		LinearLayout localLinearLayout = new LinearLayout(getActivity());
		localLinearLayout.setOrientation(0);
		localLinearLayout.setGravity(19);

		NumsView localNumsView = new NumsView(getActivity(), 7, CommonUtils.dpToPxHalfScale(getActivity(), 5.0F), CommonUtils.dpToPxHalfScale(getActivity(), 15.0F));

		ArrayList localArrayList = CommonUtils.randomNumbers(lotteryPlan.columnStart, this.lotteryPlan.span, this.lotteryPlan.lineWidth - this.lotteryPlan.span);

		String localObject = "";
		for (int i1 = 0; i1 < localArrayList.size(); i1++) {
			String xx = localArrayList.get(i1).toString();

			String gg = xx;

			// The separator goes only between values, never after the last.
			String str5 = (String) localObject + gg + (i1 < -1 + localArrayList.size() ? "-" : "");
			localObject = str5;
			CircleTextButton localCircleTextButton = CircleTextButton.createRedText(getActivity(), gg, 0.85F, true, 16);
			localNumsView.addNumberItems(new CircleTextButton[] {
				localCircleTextButton
			});
		}

		localLinearLayout.addView(localNumsView);
		this.numsLayout2.addView(localLinearLayout);
		this.generatedSets.add(localObject);

		localNumsView.setAllNumbersClickable(false);
		localNumsView.scrollToRow(this.generatedCount);
	}

	private void addNormalRow() {
		LinearLayout localLinearLayout = new LinearLayout(getActivity());
		localLinearLayout.setOrientation(0);
		localLinearLayout.setGravity(19);

		NumsView localNumsView = new NumsView(getActivity(), 7, CommonUtils.dpToPxHalfScale(getActivity(), 5.0F), CommonUtils.dpToPxHalfScale(getActivity(), 24.0F));

		// missOffset widens the draw. With redCount 6 and misses selected, 9 reds are drawn.
		ArrayList localArrayList = CommonUtils.randomUniqueNumbers(this.lotteryPlan.columnStart + this.missOffset, this.lotteryPlan.span, this.lotteryPlan.lineWidth, true);

		String localObject = "";
		for (int i1 = 0; i1 < localArrayList.size(); i1++) {
			String gg = CommonUtils.padTwoDigits(((Integer) localArrayList.get(i1)).intValue());

			String str5 = (String) localObject + gg + (i1 < -1 + localArrayList.size() ? ", " : "");
			localObject = str5;
			CircleTextButton localCircleTextButton = CircleTextButton.createRedText(getActivity(), gg, 0.85F, true, 16);
			localNumsView.addNumberItems(new CircleTextButton[] {
					localCircleTextButton
			});
		}
		if (ChartItem.isVisible(this.lotteryPlan)) {
			ArrayList localArrayList2 = CommonUtils.randomUniqueNumbers(this.lotteryPlan.rowStart + this.blueMissOffset, this.lotteryPlan.spanStart, this.lotteryPlan.lineStart, true);

			for (int i1 = 0; i1 < localArrayList2.size(); i1++) {
				String word = CommonUtils.padTwoDigits(((Integer) localArrayList2.get(i1)).intValue());

				// " + " comes only before the first blue. Reds 05, 12 and blues 03, 09 give "05,
				// 12 + 03, 09".
				String localObject2 = (String) localObject + (i1 == 0 ? " + " : "") + word + (i1 < -1 + localArrayList2.size() ? ", " : "");

				localObject = localObject2;

				CircleTextButton localCircleTextButton2 = CircleTextButton.createBlueText(getActivity(), "" + word, 0.85F, true, 15);
				localNumsView.addNumberItems(new CircleTextButton[] {
						localCircleTextButton2
				});
			}
		}
		localLinearLayout.addView(localNumsView);
		localNumsView.setAllNumbersClickable(false);
		// The extra view appears only when history is on, no extra numbers were added, and the
		// lottery is one of the two checked.
		if ((AppConfig.hasHistory) && (!this.missesButton.isSelected()) && ((TrendHelper.isShuangseqiu(this.lotteryPlan.name)) || (TrendHelper.isDaletou(this.lotteryPlan.name)))) {
			// Spaces are removed and "+" becomes ",", so "05, 12 + 03" is passed as "05,12,03".
			String gg = ((String) localObject).replaceAll(" ", "").replace("+", ",");

			View localView = AppUtils.createDnaView(getActivity(), this.lotteryPlan.name, gg);
			localLinearLayout.addView(localView);
		}
		this.numsLayout2.addView(localLinearLayout);
		// The stored text is exactly what the row displays.
		this.generatedSets.add(localObject);

		// generatedCount is raised only after this row is added, so it is this row's zero-based
		// index.
		localNumsView.scrollToRow(this.generatedCount);
	}

	@Override
	protected void saveNums() {
		// Saving needs an issue and at least one row. Each set becomes its own record under the
		// same issue.
		if ((this.issue == null) || (this.issue.trim().length() <= 0)) {
			Toast.makeText(getActivity(), "未获取到最新的期号, 请退出本页面后重试", 0).show();
			return;
		}

		if ((this.numsLayout2 == null) || (this.numsLayout2.getChildCount() <= 0)) {
			Toast.makeText(getActivity(), "未生成号码, 无法进行保存", 0).show();
			return;
		}

		NumsStore localNumsStore = new NumsStore(getActivity());
		for (int i = 0; i < this.generatedSets.size(); i++) {
			String s = (String)this.generatedSets.get(i);
			LotteryRecord localLotteryRecord = new LotteryRecord(this.lotteryPlan.name, this.issue, 0, s);
			localNumsStore.insertRecord(NumsStore.getTableName(), localLotteryRecord);
		}
		Toast.makeText(getActivity(), "已成功保存选号, 可到‘号码库’查看", 0).show();
	}

	@Override
	public void onShakeTriggered(boolean paramBoolean) {
		if (paramBoolean)
			vibrate();
		startGenerating(true);
	}

	private void showPopup() {
		if (this.selectPopup != null)
			this.selectPopup.showAsDropDown(this.randNumView, -this.randNumView.getWidth() / 3 * 2, -this.randNumView.getHeight() / 3 * 2);
	}

	@Override
	protected String getSaveContent() {
		// Empty here; saveNums writes each generated set itself.
		return "";
	}

	@Override
	protected String getHelper() {
		String str = this.lotteryPlan.label + "选号: ";
		for (int i = 0; i < this.generatedSets.size(); i++) {
			str = str + "\n" + (String) this.generatedSets.get(i);
		}
		return str;
	}

	@Override
	protected void initExtra() {
		// The first batch is generated without vibrating.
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
		// Always true. Whether anything exists is decided by getWarningText.
		return true;
	}

	@Override
	protected String getWarningText() {
		// Non-empty only while no set has been generated.
		return this.generatedSets.size() > 0 ? "" : "没有生成号码";
	}

	@Override
	protected void toggleFilter() {
	}

	@Override
	protected void resetNums() {
		this.numsLayout2.removeAllViews();
		this.generatedSets.clear();
	}

	@Override
	public void onClick(View paramView) {
		super.onClick(paramView);
		int i = paramView.getId();
		if (i == ViewIds.rand_num_view) {
			showPopup();
		} else if (i == ViewIds.shaking_btn) {
			onShakeTriggered(true);
		} else if (i == ViewIds.show_misses_btn) {
			// Toggling changes only rows generated later; rows already shown keep their size.
			this.missesButton.setSelected(!this.missesButton.isSelected());
			// while selected, each generated set gets extra red and blue numbers
			if (this.missesButton.isSelected()) {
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
		// stopped is set before teardown so any task still queued returns on its next run.
		this.stopped = true;
		super.onDestroy();
	}
}
