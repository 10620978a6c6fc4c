/*
 * Shows one lottery's trend chart with its settings popup and number selection bars. onCreateView
 * binds the views and builds the popup, wake lock and sensor services. It makes sure DataLoader
 * holds this lottery, then initSettings copies saved preferences into the shared TrendSettings,
 * queues timed handler messages and starts a thread that runs loadData. loadData parses cached
 * JSON and posts showData to the UI thread; when the cache is empty or reading it fails, it asks
 * PredictionApi, and TrendDataCallback then calls showData or sends message 5. showData hands the
 * records to the shared TrendChartBuilder, and notifyLoadCompleted2 sends message 4 or 5 to
 * TrendHandler and rebuilds the bars.
 */
package com.pelmebex.common.lottery;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelmebex.common.cache.FileCache;
import com.pelmebex.common.lottery.parse.RecordParser;
import com.pelmebex.common.trend.Marker;
import com.pelmebex.common.trend.NumberPanelView;
import com.pelmebex.common.trend.TrendChartBuilder;
import com.pelmebex.common.trend.TrendHelper;
import com.pelmebex.common.trend.TrendSettings;
import com.pelmebex.common.trend.TrendSettingsPopup;
import com.pelmebex.common.trend.TrendView;
import com.pelmebex.core.DrawableRes;
import com.pelmebex.core.LayoutResIds;
import com.pelmebex.core.ViewIds;
import com.pelmebex.core.api.ApiHosts;
import com.pelmebex.core.api.ApiParsers;
import com.pelmebex.core.api.PredictionApi;
import com.pelmebex.core.app.AppUtils;
import com.pelmebex.core.app.DataLoader;
import com.pelmebex.core.app.DebugLog;
import com.pelmebex.core.app.LotteryConfig;
import com.pelmebex.core.app.PrefsManager;
import com.pelmebex.core.base.BaseFragment;
import com.pelmebex.core.view.MessageDialog;
import com.pelmebex.lottery.LotteryType;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Registers itself as the accelerometer listener in onResume, and as the click listener for the
 * header title and the settings button.
 */
public class TrendFragment extends BaseFragment implements SensorEventListener, View.OnClickListener {

	/**
	 * Created by createHandler(). initSettings() posts delayed messages to it, so it must exist before
	 * initSettings() runs.
	 */
	protected Handler handler = null;

	/**
	 * Hidden at creation when TrendSettings.showWinNums is set; onConfigurationChanged later shows
	 * or hides it by orientation and the reverse setting.
	 */
	private RelativeLayout headerLayout;
	/**
	 * Package-private, like loadingText and trendView, so TrendHandler, LoadingTextRunnable and
	 * TrendSettingDismissListener can update these views directly.
	 */
	TextView settingButton;
	TextView loadingText;
	TrendView trendView;

	private View settingView;
	/**
	 * Built once in onCreateView; each dismissal runs TrendSettingDismissListener, which applies
	 * the edited settings to the chart and bars.
	 */
	private TrendSettingsPopup settingPopup;

	private LinearLayout barsLayout;
	/**
	 * Holds the same NumberPanelView objects as barsLayout's children, in the same order;
	 * addBarView and rebuildBars change both together so refreshBars reaches every panel on
	 * screen.
	 */
	private ArrayList barViews = new ArrayList();

	protected SensorManager sensorManager = null;
	protected Vibrator vibrator = null;
	PowerManager.WakeLock wakeLock;
	private volatile boolean dataLoading = false;
	/** 加载数据的线程 */
	private Thread loadThread;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View own = inflater.inflate(LayoutResIds.activity_trend, container, false);

		this.createHandler();
		headerLayout = (RelativeLayout) own.findViewById(ViewIds.page_header_trend);
		// Shown by default, then hidden when the win-numbers flag is set.
		headerLayout.setVisibility(View.VISIBLE);
		if (TrendSettings.getInstance().showWinNums) {
			headerLayout.setVisibility(View.GONE);
		}
		this.bindBackButton(own);

		TextView titleText = (TextView) own.findViewById(ViewIds.page_header_title);
		titleText.setText(TrendHelper.getCurrentDisplayName() + " - 走势 ");

		// The play_rule drawable sits to the right of the title, and a tap on the title opens the
		// trend description through onClick and showPlayRule.
		titleText.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getResources().getDrawable(DrawableRes.play_rule), null);
		titleText.setOnClickListener(this);

		settingButton = (TextView) own.findViewById(ViewIds.set_btn);
		settingButton.setBackgroundResource(DrawableRes.btn_title_bg);
		settingButton.setText(" 设置 ");
		settingButton.setOnClickListener(this);
		// Stays invisible until TrendHandler handles message 4 after a successful load; message 5
		// keeps it hidden.
		settingButton.setVisibility(View.INVISIBLE);

		trendView = (TrendView) own.findViewById(ViewIds.trendview);
		loadingText = (TextView) own.findViewById(ViewIds.text_loading_des);

		settingView = inflater.inflate(LayoutResIds.trend_setting, null);
		settingPopup = new TrendSettingsPopup(settingView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		settingPopup.setTouchable(true);
		// 设置点击窗口外边窗口消失
		settingPopup.setOutsideTouchable(true);
		// 设置此参数获得焦点
		settingPopup.setFocusable(true);
		// Color 0 is fully transparent, so the popup gets a background drawable without a visible
		// fill.
		settingPopup.setBackgroundDrawable(new ColorDrawable(0));
		settingPopup.getContentView().setFocusableInTouchMode(true);
		settingPopup.getContentView().setFocusable(true);

		// Closing the popup, by the button or by touching outside, rebuilds the chart and bars
		// with the new settings.
		settingPopup.setOnDismissListener(new TrendSettingDismissListener(this));

		settingPopup.syncSettingsState(this.getActivity());

		barsLayout = (LinearLayout) own.findViewById(ViewIds.numsbars_layout);

		PowerManager pm = (PowerManager) this.getActivity().getSystemService(Context.POWER_SERVICE);
		// Acquired in onResume() and released in onPause(). The two calls must stay paired, or the screen is
		// kept on.
		wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "0");
		sensorManager = (SensorManager) this.getActivity().getSystemService(this.getActivity().SENSOR_SERVICE);
		// 获得振动
		vibrator = (Vibrator) this.getActivity().getSystemService(Context.VIBRATOR_SERVICE);

		// The selection bars save under this lottery's next issue, which DataLoader holds; a page
		// opened from the trend list finds it unloaded or holding another lottery.
		String code = TrendHelper.getConfig(TrendSettings.getInstance().getLotteryType()).name;
		DataLoader loader = DataLoader.getInstance(getActivity());
		loader.loadIfNeeded(code, !code.equals(loader.lotteryKey));

		// Runs last: its load thread posts to loadingText, and completion touches trendView and
		// barsLayout, all of which are bound above.
		this.initSettings();
		return own;
	}

	/**
	 * Each new panel is populated and its visibility refreshed before it goes into both barViews
	 * and barsLayout, keeping the two in step.
	 */
	private void addBarView() {
		NumberPanelView numberPanelView = new NumberPanelView(this.getActivity());
		numberPanelView.populate(this.getActivity());
		numberPanelView.refreshVisibility();

		barViews.add(numberPanelView);
		barsLayout.addView(numberPanelView);
	}

	/**
	 * Moves existing panels to the settings offset plus the chart's own offset. For example,
	 * pendingState 10 and getOffX() 40 place panels at 50.
	 */
	final void refreshBars() {
		for (int i = 0; i < this.barViews.size(); i++) {
			NumberPanelView numberPanelView = (NumberPanelView) barViews.get(i);
			numberPanelView.refreshVisibility();
			numberPanelView.updateLayout(TrendSettings.getInstance().pendingState + trendView.getOffX());
		}
		// With no panels the whole bar area is removed from the layout.
		if (barViews.size() > 0) {
			barsLayout.setVisibility(View.VISIBLE);
		} else {
			barsLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Discards every panel and creates getSelectionCount() fresh ones; a count of 0 leaves the
	 * layout GONE. The new panels are not positioned here; refreshBars does that.
	 */
	final void rebuildBars() {
		barViews.clear();
		barsLayout.removeAllViews();
		for (int i = 0; i < TrendSettings.getInstance().getSelectionCount(); i++) {
			addBarView();
		}
		if (barViews.size() > 0) {
			barsLayout.setVisibility(View.VISIBLE);
		} else {
			barsLayout.setVisibility(View.GONE);
		}
	}

	// 当配置改变时，会调用该方法
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// With reverse off the header follows orientation, visible in portrait and hidden in
		// landscape, and any other orientation value leaves it unchanged; with reverse on it is
		// always visible.
		if (!TrendSettings.getInstance().isReverse()) {
			if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
				headerLayout.setVisibility(View.VISIBLE);
			} else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
				headerLayout.setVisibility(View.GONE);
			}
		} else {
			headerLayout.setVisibility(View.VISIBLE);
		}
		// Rebuilds the chart for the new size. isAdded() decides the path: a detached fragment
		// passes false, which resets the chart builder and sends message 5.
		if (TrendSettings.getInstance().showWinNums) {
			notifyLoadCompleted2(isAdded());
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// Events missing a sensor or values are ignored.
		if (event == null || event.sensor == null || event.values == null) {
			return;
		}

		try {
			float[] values = event.values;

			if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
				if (Math.abs(values[0]) > 16 || Math.abs(values[1]) > 16 || Math.abs(values[2]) > 16) {
					return;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onResume() {
		// Keeps the screen on and starts accelerometer updates. onPause() must undo both; wake locks are
		// reference counted.
		super.onResume();
		// Ensure that the device's screen remains on.
		wakeLock.acquire();

		// 传感器注册监听器
		sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_NORMAL);
	}

	@Override
	public void onPause() {
		super.onPause();
		// unregisterListener(this) removes this fragment from every sensor it was registered for.
		wakeLock.release();

		// 传感器取消监听器
		this.sensorManager.unregisterListener(this);
	}

	@Override
	public void onDestroy() {
		try {
			// Interrupts the load thread only while it is still alive, then clears the shared
			// chart builder so no chart data outlives this screen.
			if (loadThread != null && loadThread.isAlive()) {
				loadThread.interrupt();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		TrendChartBuilder.getInstance().reset();
		super.onDestroy();
	}

	@Override
	public void onClick(View view) {
		// Dispatch by view id: the settings button toggles the popup, and the header title shows
		// the play-rule dialog.
		int id = view.getId();
		if (id == ViewIds.set_btn) {
			this.toggleSettingPopup();
		} else if (id == ViewIds.page_header_title) {
			this.showPlayRule();
		}
	}

	// 初始化所有数据
	private void initSettings() {

		// TrendChartBuilder and TrendSettings are process-wide singletons, so state left by an earlier
		// screen is cleared first.
		TrendChartBuilder.getInstance().reset();
		// Each setting below is read from PrefsManager under its key in TrendSettings, falling
		// back to the default written beside it when nothing is saved.
		TrendSettings settings = TrendSettings.getInstance();

		// The value stored through setLineStyle is an ActivityInfo orientation constant,
		// SCREEN_ORIENTATION_SENSOR by default, and it is requested on the activity at once;
		// TrendSettingDismissListener requests it again after the popup closes.
		settings.setLineStyle(PrefsManager.getInstance().getIntOrDefault(settings.screenOrientationKey,
				ActivityInfo.SCREEN_ORIENTATION_SENSOR));
		this.getActivity().setRequestedOrientation(settings.getLineStyle());

		// Defaults are 100 issues and 1 selection bar, so a first visit builds one NumberPanelView
		// in rebuildBars.
		settings.setIssueAmount(PrefsManager.getInstance().getIntOrDefault(settings.issueAmountKey, 100));
		settings.setSelectionCount(PrefsManager.getInstance().getIntOrDefault(settings.selectionBarAmountKey, 1));
		settings.setShowBrokenLine(PrefsManager.getInstance().getBooleanOrDefault(settings.brokenLineKey, true));
		settings.setShowDate(PrefsManager.getInstance().getBooleanOrDefault(settings.dateKey, false));
		settings.setShowGridLine(PrefsManager.getInstance().getBooleanOrDefault(settings.gridLineKey, true));
		settings.setShowLayer(PrefsManager.getInstance().getBooleanOrDefault(settings.layerKey, true));
		settings.setShowMissData(PrefsManager.getInstance().getBooleanOrDefault(settings.missDataKey, false));
		settings.setShowPillar(PrefsManager.getInstance().getBooleanOrDefault(settings.pillarKey, true));
		settings.setShowOutFrame(PrefsManager.getInstance().getBooleanOrDefault(settings.outFrameKey, true));
		settings.setShowTitleBar(PrefsManager.getInstance().getBooleanOrDefault(settings.regionKey, true));
		settings.setReverse(PrefsManager.getInstance().getBooleanOrDefault(settings.titleBarKey, false));
		settings.setPinHeaderOn(PrefsManager.getInstance().getBooleanOrDefault(settings.pinHeaderKey, true));
		settings.setPinIssueBlock(PrefsManager.getInstance().getBooleanOrDefault(settings.pinIssueBlockKey, true));
		settings.setShowRegion(PrefsManager.getInstance().getBooleanOrDefault(settings.numsBarKey, true));
		settings.setNeedScale(PrefsManager.getInstance().getBooleanOrDefault(settings.needScaleKey, true));
		settings.setNightMode(PrefsManager.getInstance().getBooleanOrDefault(settings.reverseKey, false));
		TrendSettings.nightTheme = PrefsManager.getInstance().getBooleanOrDefault(settings.needNightKey, false);

		// The default scale follows screen density: density 2.0 gives 2.0 × 0.35 = 0.7 when no
		// scale has been saved.
		float scale = getResources().getDisplayMetrics().density * 0.35f;
		settings.setScale(PrefsManager.getInstance().getFloatOrDefault(settings.scaleRatioKey, scale));

		// 1: 表头处理, 3: 请求超时
		handler.sendEmptyMessageDelayed(1, 330);
		// Message 1 fires after 330 ms and message 3 after 10 seconds; both are queued before the
		// load thread starts.
		handler.sendEmptyMessageDelayed(3, 10 * 1000);

		// The builder is cleared before the thread starts, so loadData and showData fill an empty
		// builder.
		TrendChartBuilder.getInstance().clearData();
		// loadData runs off the UI thread because it reads the file cache and parses JSON; it
		// sends UI work back through loadingText.post.
		loadThread = new Thread(new TrendLoadRunnable(this));
		loadThread.start();
	}

	/**
	 * Each path sends one message, 4 on success or 5 on failure. Either way it hands the handler
	 * to trendView and rebuilds the selection bars from the current selection count.
	 */
	private void notifyLoadCompleted2(boolean isSetWinNumsOK) {
		DebugLog.logInfo("test", "=TrendActivity=> notifyLoadCompleted() isSetWinNumsOK=" + isSetWinNumsOK);
		if (isSetWinNumsOK) {
			TrendChartBuilder.getInstance().setShowAll(true);
			TrendChartBuilder.getInstance().rebuildChart();
			// 加载完成
			handler.sendEmptyMessage(4);
		} else {
			TrendChartBuilder.getInstance().reset();
			// 加载失败
			handler.sendEmptyMessage(5);
		}
		trendView.addHandler(handler);

		// 重建选择窗口
		this.rebuildBars();
	}

	/**
	 * Runs on the load thread. It returns without any UI change when the lottery has no config or
	 * its name is blank, so the loading label is never updated in that case.
	 */
	final void loadData() {
		LotteryType type = TrendSettings.getInstance().getLotteryType();
		TrendHelper.getInstance(this.getActivity());
		if (TrendHelper.getConfig(type) != null) {
			TrendHelper.getInstance(this.getActivity());
			String typeName = TrendHelper.getConfig(type).name;
			if (typeName != null && typeName.trim().length() > 0) {
				// The parser is looked up in LotteryConfig.lotteries by config name; its resultKey
				// goes into the cache URL, and parseEntries uses it to read the JSON.
				RecordParser parser = (RecordParser) LotteryConfig.lotteries.get(typeName);
				loadingText.post(new LoadingTextRunnable(this));

				try {
					// The cache key is the all-numbers URL with count 1500, so a response cached
					// under that same URL is shown without a network call.
					String sysdo = FileCache.read(ApiHosts.getInstance().buildUrl(
							AppUtils.toMap("count", "1500"), "v1/lotterynums/all/",
							parser.resultKey), this.getActivity());
					if (!TextUtils.isEmpty(sysdo)) {
						JSONObject json1 = new JSONObject(sysdo);
						final ArrayList results = ApiParsers.parseEntries(json1, parser);
						// Posted as well: showData rebuilds the chart and the bars.
						loadingText.post(new Runnable() {
							@Override
							public void run() {
								showData(results);
							}
						});
						return;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Reached when the cache is empty or reading or parsing it threw; the request uses
				// request code 1 and reports back through TrendDataCallback.
				PredictionApi.getInstance().getAllNums(1, new TrendDataCallback(this), parser, 0, true);
			} else {
				DebugLog.logVerbose("test", "=TrendActivity=> lotteryKey 不合法");
			}
		}
	}

	/**
	 * Runs on the UI thread, from the API callback or posted by the load thread. Callers pass a
	 * non-null list, and the max issue amount becomes its size.
	 */
	void showData(ArrayList results) {
		if (results == null || results.size() <= 0) {
			DebugLog.logVerbose("test", "=TrendActivity=> 未获取到有效数据");
		}

		// The maximum issue amount equals the record count: 1500 parsed entries make 1500 the cap.
		TrendSettings.getInstance().setMaxIssueAmount(results.size());
		// setData's boolean picks the success or failure path in notifyLoadCompleted2.
		notifyLoadCompleted2(TrendChartBuilder.getInstance().setData(TrendChartBuilder.parseDrawHistory(results)));
	}

	protected void createHandler() {
		handler = new TrendHandler(this);
	}

	private void toggleSettingPopup() {
		if (settingPopup != null) {
			// The button label flips with the popup: showing it switches to the save label, and
			// dismissing switches it back; TrendSettingDismissListener also resets it when an
			// outside touch closes the popup.
			if (settingPopup.isShowing()) {
				settingPopup.dismiss();
				settingButton.setText(" 设置 ");
			} else {
				settingPopup.showAsDropDown(settingButton, 0, 0);
				settingButton.setText(" 保存 ");
			}
		}
	}

	private void showPlayRule() {
		// Uses the trend item that TrendItemClickListener stored in TrendSettings before this
		// screen opened.
		Marker trendItem = TrendSettings.getInstance().getTrendItem();
		MessageDialog.showSimple(getActivity(), trendItem.text, TrendHelper.getTrendDescription(trendItem.type), "知道啦", true);
	}
}
