/*
 * Base screen for choosing lottery numbers. It inflates a shared layout and wires the header and
 * action buttons, and it leaves the number grids, the copy and save text, warnings and shake picks
 * to subclasses through abstract hooks. A shared DataLoader supplies history records, issue and
 * draw-time settings, and miss data; the fragment listens to it from onCreateView until
 * onDestroyView and refreshes the matching part when an event arrives. Accelerometer callbacks run
 * only between onResume and onPause, and a strong jolt calls onShakeTriggered. Saving writes the
 * selection with the current issue into the local number store, and a dialog lets the user set
 * that issue by hand.
 */
package com.pelmebex.common.lottery;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmebex.common.trend.ChartItem;
import com.pelmebex.common.trend.Marker;
import com.pelmebex.common.trend.TrendHelper;
import com.pelmebex.common.trend.TrendSettings;
import com.pelmebex.common.trend.TrendType;
import com.pelmebex.common.lottery.model.Record;
import com.pelmebex.core.LayoutResIds;
import com.pelmebex.core.StringResIds;
import com.pelmebex.core.ViewIds;
import com.pelmebex.core.app.AppUtils;
import com.pelmebex.core.app.DataLoader;
import com.pelmebex.core.app.DateUtils;
import com.pelmebex.core.app.KeyValue;
import com.pelmebex.core.app.PrefsManager;
import com.pelmebex.core.base.BaseFragment;
import com.pelmebex.core.database.NumsStore;
import com.pelmebex.core.listener.EventListener;
import com.pelmebex.core.model.LotteryRecord;
import com.pelmebex.core.view.MessageDialog;
import com.pelmebex.core.view.NumsLatestLayout;
import com.pelmebex.core.view.NumsView;
import com.pelmebex.lottery.LotteryType;
import mango.common.tabs.TabItem;
import mango.common.tabs.TabSpec;
import mango.common.tabs.TabbedActivity;

import java.util.ArrayList;

import org.json.JSONObject;

public abstract class SelectionFragment extends BaseFragment
				implements SensorEventListener, OnClickListener, EventListener {
	/**
	 * Shared instance obtained in onCreateView. Its list, settingsJson and profileJson feed the
	 * history panel, the issue and time labels, and the misses toggle.
	 */
	protected DataLoader dataManager;
	/**
	 * Config for the current lottery. Its columnStart and rowStart are written into texts as the
	 * red and blue ball counts, and rowStart <= 0 or offset > 0 selects the red-only wording.
	 */
	protected ChartItem lotteryPlan;
	/**
	 * Stays empty until the loader's settings or the user's input supply a value, and saveNums
	 * refuses to save while it is blank.
	 */
	protected String issue = "";
	/**
	 * Chooses the type stored with a saved record: 2 when true, 1 otherwise.
	 */
	protected boolean multiMode = false;

	protected NumsLatestLayout historyLayout;
	protected LinearLayout issueTimeLayout;
	protected TextView issueView;
	protected TextView timeView;
	protected TextView missesButton;
	protected TextView desButton;
	protected TextView historyButton;
	protected TextView trendButton;
	protected LinearLayout numsLayout;
	protected LinearLayout luckyLayout;
	protected TextView selectedView;
	protected TextView cleanButton;

	protected TextView saveButton;
	protected TextView filterButton;
	protected TextView copyButton;

	protected RelativeLayout headerRoot;

	/**
	 * Both are fetched in onCreateView, and onResume and onPause call sensorManager directly, so
	 * they rely on the view having been created first.
	 */
	protected SensorManager sensorManager = null;
	protected Vibrator vibrator = null;

	/**
	 * Raw list whose elements every loop here casts to NumsView, so any other element type would
	 * throw ClassCastException there.
	 */
	protected ArrayList numsViews = new ArrayList();

	public SelectionFragment() {
		lotteryPlan = null;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Requests portrait on each resume, and the request applies to the whole host activity,
		// not only this fragment.
		getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		//注册监听函数
		sensorManager.registerListener(this, sensorManager.getDefaultSensor(
					  Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated with a null parent, so the root element's layout params are not resolved
		// against the container.
		View view = inflater.inflate(LayoutResIds.fragment_nums_selection, null);

		dataManager = DataLoader.getInstance(getActivity());
		// Paired with removeListener in onDestroyView so that loader events stop reaching a
		// destroyed view.
		dataManager.addListener(this);

		// The config is looked up from the loader's current lottery key, so that key decides which
		// lottery this screen shows.
		lotteryPlan = TrendHelper.getConfig(TrendHelper.getTypeByCode(dataManager.lotteryKey));
		sensorManager = (SensorManager)getActivity().getSystemService(Context.SENSOR_SERVICE);
		vibrator = (Vibrator)getActivity().getSystemService(Context.VIBRATOR_SERVICE);

		headerRoot = (RelativeLayout)view.findViewById(ViewIds.page_header_root);
		historyLayout = (NumsLatestLayout)view.findViewById(ViewIds.history_nums_layout);

		issueTimeLayout = (LinearLayout)view.findViewById(ViewIds.lottery_issue_time_layout);
		issueTimeLayout.setOnClickListener(this);
		issueView = (TextView)view.findViewById(ViewIds.lottery_issue_view);
		timeView = (TextView)view.findViewById(ViewIds.lottery_time);

		missesButton = (TextView)view.findViewById(ViewIds.show_misses_btn);
		missesButton.setOnClickListener(this);
		// Starts unselected, so miss values stay hidden until toggleMisses turns them on.
		missesButton.setSelected(false);

		desButton = (TextView) view.findViewById(ViewIds.lottery_des_btn);
		desButton.setOnClickListener(this);

		historyButton = (TextView)view.findViewById(ViewIds.history_nums_btn);
		historyButton.setOnClickListener(this);

		trendButton = (TextView)view.findViewById(ViewIds.goto_trend_btn);
		trendButton.setOnClickListener(this);
		// The host's page title names the lottery; a tap opens the lottery list to choose another.
		View pageTitle = getActivity().findViewById(ViewIds.page_header_title);
		if (pageTitle != null) pageTitle.setOnClickListener(this);

		numsLayout = (LinearLayout)view.findViewById(ViewIds.nums_layout);
		luckyLayout = (LinearLayout)view.findViewById(ViewIds.lucky_layout);

		selectedView = (TextView)view.findViewById(ViewIds.has_selected_view);
		cleanButton = (TextView)view.findViewById(ViewIds.clean_btn);
		cleanButton.setOnClickListener(this);

		saveButton = (TextView)view.findViewById(ViewIds.save_btn);
		saveButton.setOnClickListener(this);
		filterButton = (TextView)view.findViewById(ViewIds.filter_btn);
		filterButton.setOnClickListener(this);
		copyButton = (TextView)view.findViewById(ViewIds.copy_btn);
		copyButton.setOnClickListener(this);

		//history and filter btn hidden by default
		historyLayout.setVisibility(View.GONE);
		filterButton.setVisibility(View.GONE);

		Bundle arg = getArguments();
		// The header is hidden only when the argument is explicitly false; a missing bundle or key
		// leaves it visible.
		if (arg != null && !arg.getBoolean("key_show_titlebar", true)) {
			headerRoot.setVisibility(View.GONE);
		}

		// Subclass hooks run after every common field is bound, so they can use these views;
		// bindViews runs before initExtra.
		bindViews(view);

		initExtra();

		//显示tips对话框
		boolean is_has_show_tips = PrefsManager.getInstance().getBooleanOrDefault("key_selection_diy_issue_tip", false);
		// The flag is written right after the tip is shown, so the tip appears once unless the
		// preference is cleared.
		if (false == is_has_show_tips) { //第一次才显示
			MessageDialog.showSimple(getActivity(), "自定义期号",
				"现在点击期号可以自定义输入开奖的期号了，可以在没网的时候也能保存号码。", "知道了", false);
			PrefsManager.getInstance().putBoolean("key_selection_diy_issue_tip", true);
		}

		// The subclass draws its grids only once all the common setup is done.
		refreshNumsView();

		return view;
	}

	/**
	 * Refreshes run in this order, and an exception in any step is logged and skips the steps
	 * after it.
	 */
	protected void refreshAll() {
		try {
			refreshHistory();
			refreshNums();
			refreshIssueInfo();
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * A 50 ms pulse, skipped when the system returned no vibrator service.
	 */
	protected void vibrate() {
		if (vibrator != null) {
			vibrator.vibrate(50);
		}
	}

	protected void refreshHistory() {
		// With no records loaded, the old rows are left in place.
		if (!dataManager.hasItems()) {
			return;
		}

		historyLayout.removeAllViews();
		// Walks from the last record to the first and passes each index along; with three records
		// the rows are added for index 2, then 1, then 0.
		for(int i = dataManager.list.size() - 1; i >= 0; i--) {
			TextView textView = NumsLatestLayout.createTextView(
				getActivity(), Record.toHtml((Record)dataManager.list.get(i)), i);
			historyLayout.addTextView(textView);
		}
	}

	/**
	 * Each key is applied only if it is present and its view exists. Both keys share one try, so
	 * an error reading the issue also skips the time.
	 */
	protected void refreshIssueInfo() {
		JSONObject settingsJson = dataManager.settingsJson;

		try {
			if (settingsJson.has("issue") && issueView != null) {
				issue = settingsJson.getString("issue");
				issueView.setText("第" + issue + "期");
			}

			if (settingsJson.has("nexttime") && timeView != null) {
				long time = settingsJson.getLong("nexttime");
				// nexttime is read as seconds and scaled to milliseconds before formatting, e.g.
				// 1000 becomes 1000000.
				time *= 1000;
				timeView.setText(getActivity().getString(StringResIds.selection_time,
					DateUtils.formatDateTime(time), DateUtils.formatWeekdayZh(time)));
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Package-private so that ConfirmIssueListener can report invalid input.
	 */
	void showInputError() {
		Toast.makeText(getActivity(), "输入格式有误，请重新输入", Toast.LENGTH_SHORT).show();
	}

	//显示“期号”输入对话框
	private void showIssueInputDialog() {
		MessageDialog dialog = MessageDialog.showSimple(getActivity(), "自定义期号",
			"您可以自己输入开奖的期号，以便在无网络的时候可以保存号码。\n" +
			"还可以设置不同的期号，实现追号的功能。\n" +
			"请确保输入期号的正确格式（纯数字）: 双色球是“2015048”的格式，大乐透是“15048”的格式，其他采种请参考开奖公告里面的期号。\n" +
			"格式不正确将无法保存和中奖对比。",
			"确定", false);
		dialog.showMidSplit();

		dialog.setInputVisibility(View.VISIBLE);
		// The box is pre-filled only with a non-empty issue; otherwise it stays blank.
		if (!TextUtils.isEmpty(issue)) {
			dialog.setInputText(issue);
		}
		// DigitsKeyListener(false, true) allows unsigned digits plus a decimal point, and
		// ConfirmIssueListener rejects anything that does not parse as a positive int.
		dialog.getInputView().setKeyListener(new DigitsKeyListener(false, true));
		// Both listeners get the dialog so they can dismiss it; the confirm listener also writes
		// back to this fragment's issue and issueView.
		dialog.setCancelButton("取消", View.VISIBLE, new CancelIssueListener(this, dialog));
		dialog.setOkButton("确定", View.VISIBLE, new ConfirmIssueListener(this, dialog));
	}

	protected void showDescription() {
		String des = null;

		// The two-colour text is used only when the config has blue balls and offset is not
		// positive. With columnStart 6 and rowStart 1, for example, the banker range reads 1～5.
		if (lotteryPlan.rowStart > 0 && lotteryPlan.offset <= 0) {
			des = lotteryPlan.label + "开奖号码由" + lotteryPlan.columnStart + "个红球和" + lotteryPlan.rowStart
				+ "个蓝球组成。\n"
				+ "\n单式投注是" + lotteryPlan.columnStart + "个红球和" + lotteryPlan.rowStart + "个蓝球;"
				+ "\n"
				+ "\n复式投注是选择多于" + lotteryPlan.columnStart + "个红球或多于" + lotteryPlan.rowStart + "个蓝球;"
				+ "\n"
				+ "\n胆托投注是选择1～" + (lotteryPlan.columnStart - 1) + "个红球胆码和最少1个红球拖码，以及最少"
				+ lotteryPlan.rowStart + "个蓝球。\n";

		} else {
			des = lotteryPlan.label + "开奖号码由" + lotteryPlan.columnStart + "个红球组成。\n"
				+ "\n单式投注是" + lotteryPlan.columnStart + "个红球;"
				+ "\n"
				+ "\n复式投注是选择多于" + lotteryPlan.columnStart + "个红球"
				+ "\n"
				+ "\n胆托投注是选择1～" + (lotteryPlan.columnStart - 1) + "个红球胆码和最少1个红球拖码\n";
		}

		MessageDialog.showSimple(getActivity(), "选号说明", des, "确定", true);
	}

	protected void toggleHistory() {
		// Without loaded records, the panel is forced hidden and a toast asks the user to retry.
		if (!dataManager.hasItems()) {
			historyLayout.setVisibility(View.GONE);
			Toast.makeText(getActivity(), "还未获取历史开奖号码, 请稍候重试", Toast.LENGTH_SHORT).show();
		} else {
			if (historyLayout.getVisibility() == View.GONE) {
				historyLayout.setVisibility(View.VISIBLE);
				// Showing grows the panel vertically from 10% of its height and fades it from 0.62
				// to full opacity over 128 ms with a shared interpolator; hiding is immediate.
				Animation scaleAnim = new ScaleAnimation(1f, 1f, 0.1f, 1f);
				Animation alphaAnim = new AlphaAnimation(0.62f, 1f);
				AnimationSet animSet = new AnimationSet(true);
				animSet.addAnimation(scaleAnim);
				animSet.addAnimation(alphaAnim);
				animSet.setDuration(128);

				historyLayout.startAnimation(animSet);
			} else {
				historyLayout.setVisibility(View.GONE);
			}
		}
	}

	protected abstract String getWarningText();

	protected void openTrend() {
		// The shared trend settings are set to the base distribution item and to this lottery's
		// type before the trend tab starts.
		TrendSettings.getInstance().setTrendItem(
			new Marker(TrendType.WINNUMDISTRIBUTION, "基本分布"));
		TrendSettings.getInstance().setLotteryType(
			TrendHelper.getTypeByCode(lotteryPlan.name));

		TabbedActivity.startTab(getActivity(), TrendFragment.class, null);
	}

	protected abstract String getCopyContent();

	protected abstract String getSaveContent();

	protected void copyNums() {
		// The toast appears only when copyToClipboard reports success.
		if (AppUtils.copyToClipboard(getCopyContent(), getActivity())) {
			Toast.makeText(getActivity(), "已成功复制号码到剪切板", Toast.LENGTH_SHORT).show();
		}
	}

	protected void saveNums() {
		// A null, empty or whitespace-only issue stops saving before the subclass content is
		// built.
		if (issue == null || issue.trim().length() <= 0) {
			Toast.makeText(getActivity(), "未获取到最新的期号而无法保存, 请退出本页面后重试",
				Toast.LENGTH_SHORT).show();
			return;
		}

		String content = getSaveContent();

		// The record holds the lottery name, the issue, type 2 for multi mode or 1 otherwise, and
		// the subclass's save text.
		LotteryRecord record = new LotteryRecord(
			lotteryPlan.name, issue, true == multiMode ? 2 : 1, content);
		// A new store is created for each save, and the record goes into the table named by
		// NumsStore.getTableName().
		NumsStore store = new NumsStore(getActivity());
		store.insertRecord(NumsStore.getTableName(), record);

		Toast.makeText(getActivity(), "已成功保存选号, 可到‘号码库’查看", Toast.LENGTH_SHORT).show();
	}

	protected abstract boolean hasSelection();

	/**
	 * Common path for save and copy. Nothing happens without a selection, and an empty subclass
	 * warning goes straight to saveOrCopy. Any other warning shows a reminder dialog, and that
	 * dialog's OK listener handles what follows.
	 */
	protected void confirmSaveOrCopy(final boolean save) {
		String action = true == save ? "保存" : "复制";

		if (!hasSelection()) {
			Toast.makeText(getActivity(), "未点选号码, 无法进行" + action, Toast.LENGTH_SHORT).show();
			return;
		}

		String warning = getWarningText();
		if (TextUtils.isEmpty(warning)) {
			saveOrCopy(save);
		} else {
			String fullMessage = lotteryPlan.label + "由最少" + lotteryPlan.columnStart + "个红球和最少"
				+ lotteryPlan.rowStart + "个蓝球组成。\n";
			// Red-only lotteries get the red-ball sentence followed by the subclass warning.
			// Two-colour ones get the sentence with red and blue minimums.
			String message = lotteryPlan.rowStart <= 0 || lotteryPlan.offset > 0
				? lotteryPlan.label + "由最少" + lotteryPlan.columnStart + "个红球组成。\n" + warning
				: fullMessage;
			MessageDialog dialog = MessageDialog.showSimple(getActivity(), "温馨提醒", message, "确定", true);
			// Replaces the dialog's default OK action and hands both this fragment and the dialog
			// to SelectionWarnDismissListener.
			dialog.setOkButton("确定", View.VISIBLE, new SelectionWarnDismissListener(this, dialog));
			dialog.showMidSplit();
		}
	}

	protected void saveOrCopy(boolean save) {
		if (save) {
			saveNums();
		} else {
			copyNums();
		}
	}

	protected abstract void toggleFilter();

	/**
	 * Flips the misses button and applies its new state to every grid, without the check for
	 * loaded miss data that toggleMisses makes.
	 */
	protected void toggleMissesDes() {
		missesButton.setSelected(!missesButton.isSelected());
		for(int i = 0; i < numsViews.size(); i++) {
			((NumsView)numsViews.get(i)).setNeedShowDes(missesButton.isSelected());
		}
	}

	/**
	 * 显示遗漏值
	 */
	protected void toggleMisses() {
		// Miss data comes from the loader's profileJson. Until it is loaded, the button is forced
		// off and a toast is shown.
		if (dataManager.profileJson != null) {
			missesButton.setSelected(!missesButton.isSelected());
			// Every grid follows the button's new selected state, so the grids and the button stay
			// in step.
			for(int i = 0; i < numsViews.size(); i++) {
				((NumsView)numsViews.get(i)).setNeedShowDes(missesButton.isSelected());
			}
		} else {
			Toast.makeText(getActivity(), "还未获取遗漏数据, 请稍候重试", Toast.LENGTH_SHORT).show();
			missesButton.setSelected(false);
		}
	}

	/**
	 * The shake handler always passes true.
	 */
	protected abstract void onShakeTriggered(boolean randomByUser);

	/**
	 *	重置选号
	 */
	protected void resetNums() {
		// Calls resetAll(true) on every grid; the clean button then calls refreshNumsView to
		// redraw them.
		for (int i = 0; i < numsViews.size(); i++) {
			((NumsView) numsViews.get(i)).resetAll(true);
		}
	}

	@Override
	public void onAccuracyChanged (Sensor sensor, int accuracy) {}

	/**
	 * 摇动手机触发选号
	 *
	 * 当SensorEventListener被触发后的回调。
	 */
	@Override
	public void onSensorChanged(SensorEvent event) {
	  // A null event, sensor or values array is ignored, and an error such as a values array
	  // shorter than three is logged.
	  if (event != null && event.sensor != null && event.values != null) {
		try {
			float[] values = event.values;
			int sensorType = event.sensor.getType();

			if (sensorType == Sensor.TYPE_ACCELEROMETER) {
				// Any axis beyond 17 m/s², well above gravity's 9.8, counts as a shake, and every
				// reading over that limit calls onShakeTriggered.
				if (Math.abs(values[0]) > 17.0F
					|| Math.abs(values[1]) > 17.0F
					|| Math.abs(values[2]) > 17.0F) {
						onShakeTriggered(true);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	  }
	}

	@Override
	public void onPause() {
	  super.onPause();
	  // Stops sensor callbacks while the fragment is paused, undoing the registration in onResume.
	  sensorManager.unregisterListener(this);
	}

	@Override
	public void onDestroyView() {
		// Undoes the addListener from onCreateView so the loader no longer calls back into this
		// fragment.
		dataManager.removeListener(this);
		super.onDestroyView();
	}

	@Override
	public void onEvent(int event, Object... args) {
		// dispatchEvent sees the event first, and a true result means it was handled, so the
		// refreshes below are skipped.
		if (dispatchEvent(event, args)) {
			return;
		}

		// A null getActivity() means the fragment has no activity, and every refresh below depends on it.
		if (getActivity() == null) {
			return;
		}

		// Event codes 4, 13 and 14 route to the history, number and issue refreshes; any other
		// code is ignored.
		if (4 == event) {
			refreshHistory();
		} else if (13 == event) {
			refreshNums();
		} else if (14 == event) {
			refreshIssueInfo();
		}
	}

	/**
	 * Builds the tab page description for this lottery's selection screen. isDefaultSelected sets
	 * hasHeader and canBeDeselected sets hasTitleBar.
	 */
	public static TabSpec createPage(Context context, LotteryType lotteryType,
			boolean isDefaultSelected, boolean canBeDeselected) {
		TabSpec pageInfo = new TabSpec("xuanhao");
		pageInfo.hasHeader = isDefaultSelected;
		pageInfo.scrollableTabs = false;
		pageInfo.hasTitleBar = canBeDeselected;
		pageInfo.tabPosition = 2;

		String lotteryName = TrendHelper.getDisplayName(lotteryType);
		pageInfo.headerTitle = lotteryName + "选号";

		pageInfo.settingLabel = "号码库";
		pageInfo.settingIntent = TabbedActivity.createIntent(context,
			new TabItem(NumberLibraryFragment.class));

		pageInfo.swipeable = true;
		// A hidden template; each tab below is a copy of it with its own title and class.
		TabItem itemDemo = new TabItem().setVisible(false);

		ChartItem chartItem = TrendHelper.getConfig(lotteryType);
		// Adds one tab per listener entry in the config, with the key as the title and the value
		// as the fragment class name.
		for (int i = 0; i < chartItem.listeners.size(); i++) {
			KeyValue listener = (KeyValue)chartItem.listeners.get(i);

			String space = "";
			// Short keys are padded on both sides: up to three characters get three spaces and
			// four to six get two, so "ABC" becomes "   ABC   "; longer keys get no padding.
			if (listener.key.length() <= 3) {
				space = "   ";
			} else if (listener.key.length() <= 6) {
				space = "  ";
			}

			pageInfo.tabItems.add(itemDemo.copy()
						 .setTabTitle(space + listener.key + space)
						 .setClassName(listener.value)
						);
		}

		// Starts the loader on this lottery's name as part of building the page.
		DataLoader.getInstance(context).load(chartItem.name);
		return pageInfo;
	}

	@Override
	public void onClick(View v) {
		// Dispatches by view id. The page title belongs to the host activity and gets this
		// listener only if onCreateView found it.
		int id = v.getId();
		if (id == ViewIds.lottery_des_btn) {
			showDescription();
		} else if (id == ViewIds.lottery_issue_time_layout) {
			showIssueInputDialog();
		} else if (id == ViewIds.show_misses_btn) {
			toggleMisses();
		} else if (id == ViewIds.history_nums_btn) {
			toggleHistory();
		} else if (id == ViewIds.goto_trend_btn) {
			openTrend();
		} else if (id == ViewIds.clean_btn) {
			// Clearing needs both steps: resetNums clears the selections and refreshNumsView
			// redraws the grids.
			resetNums();
			refreshNumsView();
		} else if (id == ViewIds.save_btn) {
			confirmSaveOrCopy(true);
		} else if (id == ViewIds.copy_btn) {
			confirmSaveOrCopy(false);
		} else if (id == ViewIds.filter_btn) {
			toggleFilter();
		} else if (id == ViewIds.page_header_title) {
			TabbedActivity.startTab(getActivity(), LotteryTypeFragment.class, null);
		}
	}

	/**
	 * Subclass hooks. bindViews and initExtra run once in onCreateView in that order,
	 * refreshNumsView runs at its end and after clearing, and refreshNums runs on event 13 and in
	 * refreshAll.
	 */
	protected abstract void bindViews(View view);
	protected abstract void refreshNums();
	protected abstract void refreshNumsView();

	protected abstract void initExtra();
}
