/*
 * Shows recommended numbers for the default lottery. With a network, it starts a spinner and makes
 * one of two requests. Request id 1 asks the server for predictions for shuangseqiu. Request id 2
 * asks only for the latest issue, and four rows are then generated locally and cached per lottery
 * and issue. onSuccess turns the rows into NumberSelection items, draws them, collects distinct
 * back numbers into a separate strip, shows recent draws and sets dataReady. When the spinner
 * animation ends, onAnimationEnd reveals the results only if dataReady is set. DataLoader supplies
 * recent draws and sends event 4 until onDestroyView removes this listener.
 */
package com.pelmebex.common.lottery;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmebex.common.lottery.model.Record;
import com.pelmebex.common.trend.ChartItem;
import com.pelmebex.common.trend.TrendHelper;
import com.pelmebex.common.util.CommonUtils;
import com.pelmebex.core.LayoutResIds;
import com.pelmebex.core.ViewIds;
import com.pelmebex.core.api.PredictionApi;
import com.pelmebex.core.api.ResultCallback;
import com.pelmebex.core.app.AppConfig;
import com.pelmebex.core.app.AppUtils;
import com.pelmebex.core.app.DataLoader;
import com.pelmebex.core.app.DateUtils;
import com.pelmebex.core.app.PrefsManager;
import com.pelmebex.core.base.BaseFragment;
import com.pelmebex.core.listener.EventListener;
import com.pelmebex.core.model.NumberSelection;
import com.pelmebex.core.view.AnimationEndListener;
import com.pelmebex.core.view.CircleTextButton;
import com.pelmebex.core.view.MasterPredictingView;
import com.pelmebex.core.view.NumsLatestLayout;
import com.pelmebex.core.view.NumsView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecommendFragment extends BaseFragment implements
		OnClickListener, EventListener, ResultCallback, AnimationEndListener {
	
	private MasterPredictingView masterPredictingView;
	private NumsLatestLayout latestNumsLayout;
	
	/**
	 * Config for AppConfig.defaultLottery; its name, label and column and row counts drive the
	 * requests, the generation and the layout.
	 */
	private ChartItem predictInfo;

	private TextView historyNumsButton;
	private LinearLayout resultsLayout;
	private TextView masterDesText;
	private TextView timeDesText;
	private TextView issueDesText;

	private TextView blueDesText;
	private LinearLayout bluesLayout;
	private LinearLayout recommendLayout;
	/**
	 * Written in onSuccess and read in onAnimationEnd; volatile makes the latest write visible
	 * whichever thread runs these callbacks.
	 */
	private volatile boolean dataReady = false;
	/**
	 * Accumulates NumberSelection rows; onSuccess appends to it without clearing it.
	 */
	private ArrayList numberGroups;

	DataLoader dataManager;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View view = inflater.inflate(LayoutResIds.fragment_tuijian, null);
		setTitle(view, "号码推荐");

		predictInfo = TrendHelper.getConfig(TrendHelper
				.getTypeByCode(AppConfig.defaultLottery));
		// 存放所有推荐号码
		numberGroups = new ArrayList();

		masterPredictingView = (MasterPredictingView) view
				.findViewById(ViewIds.master_predicting);
		masterPredictingView.setMasterPredictListener(this);

		latestNumsLayout = (NumsLatestLayout) view
				.findViewById(ViewIds.history_nums_layout);
		historyNumsButton = (TextView) view.findViewById(ViewIds.history_nums_btn);
		historyNumsButton.setOnClickListener(this);

		resultsLayout = (LinearLayout) view.findViewById(ViewIds.results_layout);
		masterDesText = (TextView) view.findViewById(ViewIds.master_des);
		timeDesText = (TextView) view.findViewById(ViewIds.time_des);
		issueDesText = (TextView) view.findViewById(ViewIds.issue_des);

		blueDesText = (TextView) view.findViewById(ViewIds.blue_des);
		bluesLayout = (LinearLayout) view.findViewById(ViewIds.blues_layout);
		recommendLayout = (LinearLayout) view
				.findViewById(ViewIds.recommend_layout);

		// With no network nothing is requested, so dataReady stays false and onAnimationEnd only shows
		// a toast.
		if (!AppUtils.isNetworkAvailable(getActivity())) {
			masterDesText.setVisibility(View.GONE);
			Toast.makeText(getActivity(), "未发现可用网络", Toast.LENGTH_SHORT).show();
		} else {
			masterPredictingView.startSpinner();
			// Only shuangseqiu gets server-side predictions; other lotteries request just the
			// latest issue and generate numbers locally in onSuccess.
			if (TrendHelper.isShuangseqiu(predictInfo.name)) {
				PredictionApi.getInstance().getPredictNums(1, this,
						AppConfig.uniqueId, predictInfo.name, 0, predictInfo.name, false);
			} else {
				PredictionApi.getInstance().getLatestIssue(2, this,
					predictInfo.name, 1);
			}
		}
		
		// Registers for DataLoader events whether or not a prediction request was made.
		initDataManager();
		
		return view;
	}

	/**
	 * 生成预测号码, 按彩种和期号缓存
	 * key: key_saved_predict_data
	 */
	private JSONArray buildPredictNumbers(String latestIssue, ChartItem predictInfo) {
		JSONArray numbers = new JSONArray();
		
		try {
			// The cache format is name#issue:row&row&row&row, with each row like "3,8,15". The
			// rows are reused only when both the stored name and issue match; otherwise new rows
			// are generated and overwrite the entry.
			String oldValue = PrefsManager.getInstance().getStringOrDefault("key_saved_predict_data", "");
			// An empty latestIssue skips the cache and always generates fresh rows.
			if (!TextUtils.isEmpty(latestIssue) && !TextUtils.isEmpty(oldValue)) {
				String name = oldValue.substring(0, oldValue.indexOf("#"));
				if (!TextUtils.isEmpty(name) && predictInfo.name.equals(name)) {
					String oldIssue = oldValue.substring(oldValue.indexOf("#") + 1, oldValue.indexOf(":"));
					if (!TextUtils.isEmpty(oldIssue) && oldIssue.equals(latestIssue)) {
						String value = oldValue.substring(oldValue.indexOf(":") + 1, oldValue.length());
						if (!TextUtils.isEmpty(value)) {
							String[] results = value.split("&");
							for (int i = 0; i < results.length; i++) {
								numbers.put(i, results[i]);
							}
						}
						// Returns here even when the stored row list is empty, giving zero rows.
						return numbers;
					}
				}
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		// Each row takes columnStart numbers bounded by lineWidth. When rowStart > 0 and offset <=
		// 0, it then takes rowStart more bounded by lineStart, all joined by commas. For example,
		// columnStart 3 and rowStart 1 could give "4,9,21,7".
		int columnCount = predictInfo.columnStart;
		int columnMax = predictInfo.lineWidth;
		int lineCount = predictInfo.rowStart;
		int lineMax = predictInfo.lineStart;

		String value = predictInfo.name + "#" + latestIssue + ":";
		// Always four rows; '&' separates them in the cached value, with none after the last.
		for (int j = 0; j < 4; j++) {
			try {
				ArrayList<Integer> ints = CommonUtils.randomUniqueNumbersFrom1(columnCount, columnMax,
						this.predictInfo.gap <= 0);
				String lineNumber = "";
				for (int i = 0; i < ints.size(); i++) {
					lineNumber += ints.get(i);
					if (i < ints.size() - 1) {
						lineNumber += ",";
					}
				}

				if (lineCount > 0 && this.predictInfo.offset <= 0) {
					ArrayList<Integer> ints2 = CommonUtils
							.randomUniqueNumbersFrom1(lineCount, lineMax, this.predictInfo.gap <= 0);
					for (int i = 0; i < ints2.size(); i++) {

						if (i == 0) {
							lineNumber += ",";
						}

						lineNumber += ints2.get(i);
						if (i < ints2.size() - 1) {
							lineNumber += ",";
						}
					}
				}
				
				numbers.put(j, lineNumber);
				value += lineNumber;
				
				if (j < 3) {
					value += "&";
				}
			} catch (JSONException e1) {
				e1.printStackTrace();
				// A JSON failure stops generation; the rows produced so far are still saved and
				// returned.
				break;
			}
		}
		
		// Saved after each fresh generation, so reopening for the same lottery and issue shows the
		// same rows.
		PrefsManager.getInstance().putString("key_saved_predict_data", value);
		
		return numbers;
	}
	
	@Override
	public String getPageName() {
		return "XUANHAO_TUIJIAN_LENGTH";
	}

	private void showNumberRows(boolean clearItems) {
		if (clearItems) {
			recommendLayout.removeAllViews();
		}

		for (int index = 0; index < numberGroups.size(); index++) {

			NumberSelection predictItem = (NumberSelection) numberGroups.get(index);
			String redNumbers = predictItem.getFront();
			String blueNumbers = predictItem.getBack();
			
			LinearLayout linearLayout = new LinearLayout(getActivity());
			linearLayout.setOrientation(LinearLayout.HORIZONTAL);
			linearLayout.setGravity(Gravity.CENTER_VERTICAL
					| Gravity.LEFT);

			NumsView view = new NumsView(getActivity());
			// Each row holds the front and back counts together, capped at eight columns; 6 + 1
			// gives 7, while 10 would be cut to 8.
			view.columnCount = predictInfo.columnStart + predictInfo.rowStart;
			view.itemSpacing = CommonUtils.dpToPxHalfScale(getActivity(), 5);
			if (view.columnCount > 8) {
				view.columnCount = 8;
			}
			
			// Front numbers are drawn red, then back numbers blue, in their split order.
			if (!TextUtils.isEmpty(redNumbers)) {
				String[] reds = redNumbers.split(",");
				for (int i = 0; i < reds.length; i++) {
					CircleTextButton buton = CircleTextButton
							.createRedText(getActivity(), reds[i], true);
					buton.setTextSize(CommonUtils.scaleByDensity(getActivity(), 16, 0.9f));
					view.addNumberItems(buton);
				}
			}

			if (!TextUtils.isEmpty(blueNumbers)) {
				String[] blues = blueNumbers.split(",");
				for (int i = 0; i < blues.length; i++) {
					CircleTextButton button = CircleTextButton
							.createBlueText(getActivity(), blues[i], true);
					button.setTextSize(CommonUtils.scaleByDensity(getActivity(), 16, 0.9f));
					view.addNumberItems(button);
				}
			}

			linearLayout.addView(view);

			view.setAllNumbersClickable(false);

			// The extra view beside each row appears only with history enabled and for shuangseqiu
			// or daletou.
			if (AppConfig.hasHistory && (TrendHelper.isShuangseqiu(predictInfo.name)
					|| TrendHelper.isDaletou(predictInfo.name))) {
				View dna = AppUtils.createDnaView(getActivity(), predictInfo.name, predictItem.numbers);
				linearLayout.addView(dna);
			}

			recommendLayout.addView(linearLayout);
		}
	}

	private void initDataManager() {
		dataManager = DataLoader.getInstance(getActivity());
		dataManager.addListener(this);
		
		DataLoader.getInstance(getActivity()).loadIfNeeded(predictInfo.name, false);
	}

	private void showLatestNums() {
		if (dataManager.hasItems()) {
			historyNumsButton.setVisibility(View.VISIBLE);
			latestNumsLayout.removeAllViews();
			// Adds draws from the last list entry to the first, passing each entry's list index i.
			for (int i = dataManager.list.size() - 1; i >= 0; i--) {
				Record record = (Record) dataManager.list.get(i);
				
				TextView view = NumsLatestLayout.createTextView(getActivity(), Record.toHtml(record), i);
				latestNumsLayout.addTextView(view);
			}
		}
	}

	@Override
	public void onAnimationEnd() {
		masterPredictingView.stopSpinner();

		// Without dataReady, the spinner stops but the results stay hidden and only a toast
		// appears.
		if (dataReady) {
			masterPredictingView.setVisibility(View.GONE);
			masterDesText.setVisibility(View.GONE);
			resultsLayout.setVisibility(View.VISIBLE);
		} else {
			AppUtils.showToast("未获取预测数据, 请稍候重试", getActivity());
		}
	}

	@Override
	public void onSuccess(int requestId, Object response) {
		try {
			JSONArray numbers = new JSONArray();
			JSONObject jsonResult = (JSONObject) response;
			String latestIssue = "";

			// Request 1 takes issue, draw date and nums from the server reply. Request 2 takes
			// issue and the next draw time (seconds, multiplied by 1000) and builds the rows
			// locally.
			if (1 == requestId) {

				if (jsonResult.has("issue")) {
					latestIssue = jsonResult.getString("issue");
				}

				if (jsonResult.has("date")) {
					timeDesText.setText("( " + jsonResult.getString("date") + " 开奖 )");
				}

				if (jsonResult.has("nums")) {
					numbers = jsonResult.getJSONArray("nums");
				}
			} else if (2 == requestId) {

				if (jsonResult.has("issue")) {
					latestIssue = jsonResult.getString("issue");
				}

				if (jsonResult.has("nexttime")) {
					long time = jsonResult.getLong("nexttime") * 1000;
					timeDesText.setText("( " + DateUtils.formatDateTime(time)
							+ " " + DateUtils.formatWeekdayZh(time) + " 开奖 )");
				}

				numbers = buildPredictNumbers(latestIssue, predictInfo);
			}

			// Set even when the reply lacks "issue", in which case latestIssue stays empty.
			issueDesText.setText(predictInfo.label + " 第" + latestIssue + "期预测推荐");

			if (numbers != null && numbers.length() > 0) {
				for (int j = 0; j < numbers.length(); j++) {
					NumberSelection predictItem = new NumberSelection(predictInfo.name,
							latestIssue, numbers.get(j).toString());
					numberGroups.add(predictItem);
				}
				// Passing true clears the layout first, but numberGroups keeps earlier rows, so
				// all accumulated rows are redrawn.
				showNumberRows(true);
			}
			
			// A HashSet drops back numbers repeated across rows, so backs "7", "7" and "12" give
			// two balls; its iteration order is not sorted.
			Set uniqueBlues = new HashSet();
			for (int index = 0; index < numberGroups.size(); index++) {
				NumberSelection predictItem = (NumberSelection) numberGroups.get(index);
				String blueNumbers = predictItem.getBack();
				if (!TextUtils.isEmpty(blueNumbers)) {
					String[] blues = blueNumbers.split(",");
					for (int i = 0; i < blues.length; i++) {
						uniqueBlues.add(blues[i]);
					}
				}
			}

			if (uniqueBlues.isEmpty()) {
				blueDesText.setVisibility(View.GONE);
				bluesLayout.setVisibility(View.GONE);
			} else {
				NumsView bluesView = new NumsView(getActivity());
				// One column per distinct back number, capped at eight.
				bluesView.columnCount = uniqueBlues.size();
				bluesView.itemSpacing = CommonUtils.dpToPxHalfScale(getActivity(), 5);
				if (bluesView.columnCount > 8) {
					bluesView.columnCount = 8;
				}
				for (Iterator iterator = uniqueBlues.iterator(); iterator
						.hasNext();) {
					CircleTextButton button = CircleTextButton.createBlueText(
							getActivity(), (String) iterator.next(), true);
					button.setTextSize(CommonUtils.scaleByDensity(getActivity(), 18, 0.9f));
					bluesView.addNumberItems(button);
				}
				bluesLayout.addView(bluesView);
				bluesView.setAllNumbersClickable(false);
			}
			
			dataReady = true;
			
			// Reached only after every step above succeeds, so dataReady is true only with rows
			// and blues in place.
			showLatestNums();
		} catch (Exception e) {
			// Views filled before the failure remain, but onAnimationEnd will only show a toast.
			dataReady = false;
			e.printStackTrace();
		}
	}

	/**
	 * Errors are ignored, so dataReady stays false and onAnimationEnd later shows only the toast.
	 */
	@Override
	public void handleError(Object errorObj) {
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == ViewIds.history_nums_btn) {
			latestNumsLayout
					.setVisibility(latestNumsLayout.getVisibility() == View.VISIBLE ? View.GONE
							: View.VISIBLE);
		}
	}

	@Override
	public void onDestroyView() {
		// DataLoader comes from getInstance, so this listener is removed here to stop onEvent
		// touching this fragment's views after they are destroyed.
		dataManager.removeListener(this);
		super.onDestroyView();
	}

	@Override
	public void onEvent(int eventId, Object... eventArgs) {
		// Event 4 redraws the recent-draw list; other events are ignored.
		if (4 == eventId) {
			showLatestNums();
		}
	}

}
