/*
 * Shows the locally stored lottery number groups for the current lottery type in a sticky-header
 * list. When AppConfig.hasUpdate is set, it also shows a score header that totals how many stored
 * red and blue numbers match drawn results. onCreateView resolves the trend config, registers with
 * the shared DataLoader, asks PredictionApi for overall scores, builds the header and adapter,
 * then sets loaded. DataLoader events of type 4 trigger countHits, which splits each record's
 * number string, looks up the draw for its issue through parseRedNumbers and parseBlueNumbers, and
 * compares the two with containsNumber. PredictionApi replies arrive in onSuccess and fill the
 * overall score row.
 */
package com.pelmebex.common.lottery;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmebex.common.trend.ChartItem;
import com.pelmebex.common.trend.TrendHelper;
import com.pelmebex.common.util.CommonUtils;
import com.pelmebex.core.DrawableRes;
import com.pelmebex.core.LayoutResIds;
import com.pelmebex.core.ResourceIds;
import com.pelmebex.core.ViewIds;
import com.pelmebex.core.api.PredictionApi;
import com.pelmebex.core.api.ResultCallback;
import com.pelmebex.core.app.AppConfig;
import com.pelmebex.core.app.DataLoader;
import com.pelmebex.core.base.BaseFragment;
import com.pelmebex.core.listener.EventListener;
import com.pelmebex.core.model.LotteryRecord;
import com.pelmebex.core.view.MessageDialog;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import org.json.JSONObject;

public class NumberLibraryFragment extends BaseFragment implements EventListener, ResultCallback {

	/**
	 * 本地号码库
	 */
	private StickyListHeadersListView listView;
	/**
	 * Views of the score header: onSuccess fills this overall row from PredictionApi, and
	 * countHits fills the "my" row below it.
	 */
	private TextView hitRedTitle, hitRed, hitBlueTitle, hitBlue, totalUp;
	private TextView myHitRedTitle, myHitRed, myHitBlueTitle, myHitBlue, myUp;
	private LinearLayout myLayout;
	private NumsAdapter adapter;
	DataLoader numberStore;
	float textSizePx = 0;
	/**
	 * The parse methods read columnStart as the count of leading draw values that are red, and
	 * rowStart as the count of blue values that follow them.
	 */
	protected ChartItem trendInfo = null;

	/**
	 * Set at the end of onCreateView so that onEvent does not recount before the adapter and
	 * header views exist; volatile makes the write visible to whatever thread delivers events.
	 */
	private volatile boolean loaded = false;
	/**
	 * Hit totals summed over every stored record on each countHits run, not per record.
	 */
	private int redHitCount = 0;
	private int blueHitCount = 0;
	private float upValue = 0;


	
	@Override
	public void onResume() {
		super.onResume();
		// Lets the screen follow the user's rotation setting; the help text recommends landscape
		// for long entries.
		getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);		
	}

	@Override
	public void onDestroyView() {
		if (numberStore != null) {
			// Unregistering here stops later DataLoader events from running countHits on views
			// that are being torn down.
			numberStore.removeListener(this);
		}
		super.onDestroyView();
	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		final View currentView = inflater.inflate(LayoutResIds.list_mynums, container, false);

		// The lottery type comes from the shared DataLoader's lotteryKey, and the resulting
		// config's name keys both the data load and the score request.
		trendInfo = TrendHelper.getConfig(TrendHelper.getTypeByCode(DataLoader
				.getInstance(getActivity()).lotteryKey));
		
		numberStore = DataLoader.getInstance(getActivity());
		numberStore.addListener(this);
		numberStore.loadIfNeeded(trendInfo.name, false);
		// Request code 1 is the value that onSuccess switches on to read the score JSON.
		PredictionApi.getInstance().getPredictScore(1, this, trendInfo.name);

		this.setTitle(currentView, "号码库 - " + trendInfo.label);
		bindBackButton(currentView);

		// Callers can hide the back button through this argument; without it, the default false
		// keeps the button shown.
		boolean hideBackButton = getArguments()
				.getBoolean("ik_hide_back_btn", false);
		if (hideBackButton) {
			currentView.findViewById(ViewIds.page_header_back_btn).setVisibility(
					View.GONE);
		}

		final TextView rightBtn = (TextView) currentView.findViewById(ViewIds.set_btn);
		rightBtn.setBackgroundResource(DrawableRes.btn_title_bg);
		rightBtn.setText(" 说明 ");
		rightBtn.setVisibility(View.VISIBLE);
		rightBtn.setOnClickListener(new HelpClickListener(this));
		
		listView = (StickyListHeadersListView) currentView.findViewById(ViewIds.mynums_list);

		// 增加预测结果的一行
		final View totalScoreView = inflater.inflate(LayoutResIds.nums_score, null);
		// The header is inflated without a parent, hence the InflateParams suppression;
		// addHeaderView attaches it to the list.
		hitRedTitle = (TextView) totalScoreView.findViewById(ViewIds.total_hit_red_title);
		hitRed = (TextView) totalScoreView.findViewById(ViewIds.total_hit_red);
		hitBlueTitle = (TextView) totalScoreView.findViewById(ViewIds.total_hit_blue_title);
		hitBlue = (TextView) totalScoreView.findViewById(ViewIds.total_hit_blue);
		totalUp = (TextView) totalScoreView.findViewById(ViewIds.total_up);
		myLayout = (LinearLayout) totalScoreView.findViewById(ViewIds.my_layout);
		myHitRedTitle = (TextView) totalScoreView.findViewById(ViewIds.my_hit_red_title);
		myHitRed = (TextView) totalScoreView.findViewById(ViewIds.my_hit_red);
		myHitBlueTitle = (TextView) totalScoreView.findViewById(ViewIds.my_hit_blue_title);
		myHitBlue = (TextView) totalScoreView.findViewById(ViewIds.my_hit_blue);
		myUp = (TextView) totalScoreView.findViewById(ViewIds.my_up);
		// The score row is only added to the list when AppConfig.hasUpdate is set; countHits runs
		// under the same flag.
		if (AppConfig.hasUpdate) {
			listView.addHeaderView(totalScoreView);
		}

		// The empty view appears when the adapter has no rows, and rows scroll beneath the pinned
		// section header.
		listView.setEmptyView(currentView.findViewById(ViewIds.mynums_list_empty));
		listView.setDrawingListUnderStickyHeader(true);
		listView.setAreHeadersSticky(true);
		
		adapter = new NumsAdapter(this, getActivity());
		listView.setAdapter(adapter);
		
		textSizePx = CommonUtils.dpToPx(getActivity(), 14);

		// The first count runs here only after the adapter exists, because countHits reads
		// adapter.records.
		if (AppConfig.hasUpdate && numberStore.hasItems()) {
			this.countHits();
		}
		loaded = true;

		return currentView;
	}
	
	@Override
	public void onEvent(int eventType, Object... params) {
		// Only event type 4 matters, and it recounts only once the view is built and scoring is
		// enabled; exceptions are printed rather than thrown back to the caller of onEvent.
		try {
			if (eventType == 4) {
				if (loaded && AppConfig.hasUpdate) this.countHits();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 统计命中次数
	 */
	private void countHits() {
		// The counters reset first because every call recounts all records from scratch.
		redHitCount = 0;
		blueHitCount = 0;
		final int count = adapter.records.length;
		for (int i = 0; i < count; i++) {
			final LotteryRecord numRecord = adapter.records[i];
			// Spaces are removed so that splits give bare numbers. A '+' divides red from blue,
			// and within red an '&' divides redStrs2 from redStrs3, while plain reds go to
			// redStrs1. Example: "01,02&03,04+05" gives pos 11, redStrs2 {01,02}, redStrs3 {03,04}
			// and blueStrs {05}.
			final String format = numRecord.numbers.replace(" ", "");
			final int pos = format.indexOf("+");
			
			String[] redStrs1 = null, redStrs2 = null, redStrs3 = null, blueStrs = null;
			if (pos < 0) {
				// 没有 + 时只有红号
				final int pos2 = format.indexOf("&");
				if (pos2 < 0) {
					redStrs1 = format.split(",");
					// Empty arrays rather than null keep the four counting loops below free of
					// null checks.
					redStrs2 = new String[0];
					redStrs3 = new String[0];
					blueStrs = new String[0];
				} else {
					// & 前为胆码，后为拖码
					redStrs1 = new String[0];
					if (pos2 == 0) {
						redStrs2 = new String[0];
						// A trailing '&' leaves nothing after it, so the part after it becomes an
						// empty array.
						if (pos2 == format.length() -1) {
							redStrs3 = new String[0];
						} else {
							redStrs3 = format.substring(pos2 + 1, format.length()).split(",");
						}
					} else {
						redStrs2 = format.substring(0, pos2).split(",");
						if (pos2 == format.length() -1) {
							redStrs3 = new String[0];
						} else {
							redStrs3 = format.substring(pos2 + 1, format.length()).split(",");
						}
					}
					blueStrs = new String[0];					
				}						
			} else {
				// + 后为蓝号
				if (pos == 0) {
					redStrs1 = new String[0];
					redStrs2 = new String[0];
					redStrs3 = new String[0];
					// 全蓝号
					if (pos == format.length() -1) {
						blueStrs = new String[0];
					} else {
						blueStrs = format.substring(pos + 1, format.length()).split(",");						
					}
				} else {
					String redStr = format.substring(0, pos);
					final int pos2 = redStr.indexOf("&");
					if (pos2 < 0) {
						redStrs1 = redStr.split(",");
						redStrs2 = new String[0];
						redStrs3 = new String[0];						
					} else {
						redStrs1 = new String[0];
						if (pos2 == 0) {
							redStrs2 = new String[0];
							if (pos2 == redStr.length() -1) {
								redStrs3 = new String[0];
							} else {
								redStrs3 = redStr.substring(pos2 + 1, redStr.length()).split(",");
							}
						} else {
							redStrs2 = redStr.substring(0, pos2).split(",");
							if (pos2 == redStr.length() -1) {
								redStrs3 = new String[0];
							} else {
								redStrs3 = redStr.substring(pos2 + 1, redStr.length()).split(",");
							}
						}
					}
					// A trailing '+' gives no blue numbers.
					if (pos == format.length() -1) {
						blueStrs = new String[0];
					} else {
						// redStr is reused here to hold the part after '+'.
						redStr = format.substring(pos + 1, format.length());
						blueStrs = redStr.substring(0, redStr.length()).split(",");						
					}
				}
			}
			
			// 统计命中次数
			final String key = numRecord.issue.trim();
			String[] redSrcs = new String[0], blueSrcs = new String[0];
			if (key.length() > 0) {
				// 命中统计
				redSrcs = this.parseRedNumbers(key);
				blueSrcs = this.parseBlueNumbers(key);
			}
			
			// Each red part is checked against the same drawn reds, so a number that appears more
			// than once in a record counts once per appearance.
			for (int j = 0; j < redStrs1.length; j++) {
				if (containsNumber(redSrcs, redStrs1[j])) {
					redHitCount++;
				}
			}
			for (int j = 0; j < redStrs2.length; j++) {
				if (containsNumber(redSrcs, redStrs2[j])) {
					redHitCount++;
				}
			}
			for (int j = 0; j < redStrs3.length; j++) {
				if (containsNumber(redSrcs, redStrs3[j])) {
					redHitCount++;
				}
			}
			for (int j = 0; j < blueStrs.length; j++) {
				if (containsNumber(blueSrcs, blueStrs[j])) {
					blueHitCount++;
				}
			}
		}
		
		// A zero total hides both the value and its title instead of showing 0.
		if (redHitCount > 0) {
			myHitRed.setText("" + redHitCount);
			myHitRed.setVisibility(View.VISIBLE);
			myHitRedTitle.setVisibility(View.VISIBLE);
		} else {
			myHitRed.setVisibility(View.GONE);
			myHitRedTitle.setVisibility(View.GONE);
		}
		if (blueHitCount > 0) {
			myHitBlue.setText("" + blueHitCount);
			myHitBlue.setVisibility(View.VISIBLE);
			myHitBlueTitle.setVisibility(View.VISIBLE);
		} else {
			myHitBlue.setVisibility(View.GONE);
			myHitBlueTitle.setVisibility(View.GONE);
		}

		// 无命中次数
		upValue = 0;
		if (redHitCount <= 0 && blueHitCount <= 0 && upValue <= 0) {
			myLayout.setVisibility(View.GONE);
		} else {
			myLayout.setVisibility(View.VISIBLE);			
		}
		myUp.setVisibility(View.GONE);
	}

	/**
	 * Compares numbers as strings padded to at least two characters, so "7" matches "07". A null
	 * or empty source or an empty findNumber returns false, which also drops the empty pieces that
	 * split can produce.
	 */
	boolean containsNumber(final String[] source, final String findNumber) {
		if (source == null || source.length <= 0 || TextUtils.isEmpty(findNumber)) {
			return false;
		}
		// 至少有两位
		String findStr = findNumber.length() > 1 ? findNumber : "0" + findNumber;
		String checkStr;
		for (int i = 0; i < source.length; i++) {
			checkStr = source[i].length() > 1 ? source[i] : "0" + source[i];
			if (findStr.equals(checkStr)) {
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Looks up the draw string for an issue and returns its first trendInfo.columnStart values as
	 * the red numbers; a missing draw, or one with fewer values, gives an empty array.
	 */
	String[] parseRedNumbers(final String key) {
		if (key == null || key.trim().length() <= 0 || numberStore == null) {
			return new String[0];
		}
		String value = numberStore.findValueByName(key.trim()); // 格式是 01,02,03
		if (value == null) {
			return new String[0];
		}
		String[] numbers = value.split(",");
		if (numbers == null || numbers.length < trendInfo.columnStart) {
			return new String[0];
		}
		
		final String[] result = new String[trendInfo.columnStart];
		for (int i = 0; i < result.length; i++) {
			result[i] = numbers[i];
		}
		return result;
	}

	/**
	 * Returns the rowStart values that follow the red ones. Example: columnStart 6, rowStart 1 and
	 * draw "01,02,03,04,05,06,07" give {"07"}. A missing draw, a too-short draw or a qilecai type
	 * gives an empty array, so no blue hits are counted.
	 */
	String[] parseBlueNumbers(final String key) {
		if (key == null || key.trim().length() <= 0 || numberStore == null) {
			return new String[0];
		}
		String value = numberStore.findValueByName(key.trim());
		if (value == null || (TrendHelper.isQilecai(trendInfo.name))) {
			return new String[0];
		}

		String[] numbers = value.split(",");
		if (numbers == null
				|| numbers.length < (trendInfo.columnStart + trendInfo.rowStart)) {
			return new String[0];
		}

		final String[] result = new String[trendInfo.rowStart];
		for (int i = 0; i < result.length; i++) {
			result[i] = numbers[trendInfo.columnStart + i];
		}
		return result;
	}

	/**
	 * Builds and shows the usage dialog; HelpClickListener calls it from the title button, and the
	 * OK button's listener dismisses it.
	 */
	final void showHelpDialog() {
		MessageDialog md = new MessageDialog(getActivity(),
				ResourceIds.common_dialog);
		md.setTitleText("号码库使用说明");
		md.setMainContent("1. 本号码库存储了所有的单式/复式/胆拖号码\n"
				+ "\n2. 胆托选号中的小点儿代表没有胆码或拖码或蓝号"
				+ "\n\n3. 长按标题行可以删除该期所有已存储的号码" 
				+ "\n\n4. 长按选号行可以复制该组选号到剪切板"
				+ "\n\n5. 点击选号行右侧的小按钮可永久删除该组号码"
				+ "\n\n6. 在横屏时可以更好地显示号码较多的复式或胆托的号码组"
				+ "\n\n6. 如果自定义期号的格式不正确，将无法自动检查中奖情况。 "
				+ " 双色球是“2015048”的格式，大乐透是“15048”的格式，其他采种请参考开奖公告里面的期号。\n",
				View.VISIBLE);
		
		md.setOkButton("确定", View.VISIBLE,
				new DialogDismissListener(this, md));
		
		md.hideButtons();
		md.show();
	}
	
	@Override
	public void onSuccess(final int apiCode, Object resultData) {
		switch (apiCode) {
		case 1:
			final JSONObject scores = (JSONObject) resultData;
			if (scores != null) {
				String hit_reds = null, hit_blues = null, upby = null;
				try {
					hit_reds = scores.optString("hit_reds", null);
					hit_blues = scores.optString("hit_blues", null);
					upby = scores.optString("upby", null);
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (!TextUtils.isEmpty(hit_reds)) {
					hitRed.setText(hit_reds);
					hitRed.setVisibility(View.VISIBLE);
					hitRedTitle.setVisibility(View.VISIBLE);
				} else {
					hitRed.setVisibility(View.GONE);
					hitRedTitle.setVisibility(View.GONE);
				}
				if (!TextUtils.isEmpty(hit_blues)) {
					hitBlue.setText(hit_blues);
					hitBlue.setVisibility(View.VISIBLE);
					hitBlueTitle.setVisibility(View.VISIBLE);
				} else {
					hitBlue.setVisibility(View.GONE);
					hitBlueTitle.setVisibility(View.GONE);
				}
				// upby is shown after a fixed prefix, and an empty value hides the line.
				if (!TextUtils.isEmpty(upby)) {
					totalUp.setText("比随机选号提高约" + upby);
					totalUp.setVisibility(View.VISIBLE);
				} else {
					totalUp.setVisibility(View.GONE);
				}
			}
			break;
		}
	}
}
