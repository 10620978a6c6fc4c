package com.pelmebex.common.lottery;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmebex.common.trend.ChartItem;
import com.pelmebex.common.trend.TrendHelper;
import com.pelmebex.common.util.CommonUtils;
import com.pelmebex.core.LayoutResIds;
import com.pelmebex.core.ViewIds;
import com.pelmebex.core.app.DataLoader;
import com.pelmebex.core.base.BaseFragment;
import mango.common.tabs.TabbedActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 缩水: the filter conditions between a red/blue pick (普通选号 or 胆拖) and FilterResultFragment.
 * The pick (args issue, numreds or numreddans + numredtuos, numblues) is expanded into single bets;
 * a bet is kept when the statistics of its reds lie within every range typed in (an empty field
 * sets no limit).
 */
public class FilterFragment extends BaseFragment implements View.OnClickListener {

	static final String[] CONDITIONS = {"和值", "跨度", "AC值", "奇数个数", "质数个数", "小号个数"};

	ChartItem rule;
	private String issue;
	private ArrayList<Integer> dans;
	private ArrayList<Integer> tuos;
	private ArrayList<Integer> blues;
	private EditText[] minInputs = new EditText[CONDITIONS.length];
	private EditText[] maxInputs = new EditText[CONDITIONS.length];

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View page = inflater.inflate(LayoutResIds.fragment_ssq_filter, container, false);
		super.setTitle(page, "缩水-过滤条件");
		rule = TrendHelper.getConfig(TrendHelper.getTypeByCode(DataLoader.getInstance(getActivity()).lotteryKey));

		// 普通选号 sends its reds in numreds; 胆拖 sends them split into dans and tuos.
		Bundle args = getArguments();
		issue = args.getString("issue");
		ArrayList<Integer> reds = args.getIntegerArrayList("numreds");
		dans = reds != null && reds.size() > 0 ? new ArrayList<Integer>() : args.getIntegerArrayList("numreddans");
		tuos = reds != null && reds.size() > 0 ? reds : args.getIntegerArrayList("numredtuos");
		blues = args.getIntegerArrayList("numblues");

		LinearLayout paramLayout = (LinearLayout) page.findViewById(ViewIds.filter_pram_layout);
		for (int i = 0; i < CONDITIONS.length; i++) {
			LinearLayout row = new LinearLayout(getActivity());
			TextView label = new TextView(getActivity());
			label.setText(CONDITIONS[i]);
			row.addView(label, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
			minInputs[i] = createInput("最小");
			maxInputs[i] = createInput("最大");
			row.addView(minInputs[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
			row.addView(maxInputs[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
			paramLayout.addView(row);
		}
		page.findViewById(ViewIds.filter_reset_btn).setOnClickListener(this);
		page.findViewById(ViewIds.filter_run_btn).setOnClickListener(this);
		return page;
	}

	private EditText createInput(String hint) {
		EditText input = new EditText(getActivity());
		input.setHint(hint);
		input.setInputType(InputType.TYPE_CLASS_NUMBER);
		return input;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == ViewIds.filter_reset_btn) {
			for (int i = 0; i < CONDITIONS.length; i++) {
				minInputs[i].setText("");
				maxInputs[i].setText("");
			}
		} else if (v.getId() == ViewIds.filter_run_btn) {
			int[] mins = new int[CONDITIONS.length];
			int[] maxs = new int[CONDITIONS.length];
			for (int i = 0; i < CONDITIONS.length; i++) {
				mins[i] = readInput(minInputs[i], Integer.MIN_VALUE);
				maxs[i] = readInput(maxInputs[i], Integer.MAX_VALUE);
			}
			ArrayList<String> kept = new ArrayList<String>();
			int amount = filterBets(rule, dans, tuos, blues, mins, maxs, kept);

			Bundle result = new Bundle();
			result.putStringArrayList("key_nums", kept);
			result.putInt("key_nums_amount", amount);
			result.putString("issue", issue);
			TabbedActivity.startTab(getActivity(), FilterResultFragment.class, result);
		}
	}

	private static int readInput(EditText input, int unset) {
		String text = input.getText().toString().trim();
		try {
			return TextUtils.isEmpty(text) ? unset : Integer.parseInt(text);
		} catch (NumberFormatException e) {
			// Digits past int's range: a bound no pick can reach.
			return Integer.MAX_VALUE;
		}
	}

	/**
	 * Value of condition index for sorted reds; maxNumber splits small from big numbers.
	 */
	static int conditionValue(int index, Integer[] reds, int maxNumber) {
		switch (index) {
			case 0: return CommonUtils.sumValues(reds);
			case 1: return CommonUtils.rangeSpan(reds);
			case 2: return CommonUtils.countDistinctDiffs(reds);
			case 3: return Integer.parseInt(CommonUtils.oddEvenRatio(reds).split(":")[0]);
			case 4: return Integer.parseInt(CommonUtils.primeRatio(reds).split(":")[0]);
			default: return Integer.parseInt(CommonUtils.thresholdRatio(reds, maxNumber).split(":")[0]);
		}
	}

	/**
	 * Expands dans + tuos (and blues) into single bets, adds those within [mins[i], maxs[i]] for
	 * every condition to kept as "r1,..,rN,b1,.." and returns the number of bets before filtering.
	 */
	static int filterBets(ChartItem rule, List<Integer> dans, List<Integer> tuos, List<Integer> blues,
			int[] mins, int[] maxs, ArrayList<String> kept) {
		ArrayList<Integer[]> redBets = new ArrayList<Integer[]>();
		combine(tuos, rule.columnStart - dans.size(), 0, new ArrayList<Integer>(dans), redBets);
		ArrayList<Integer[]> blueBets = new ArrayList<Integer[]>();
		combine(blues, ChartItem.isVisible(rule) ? rule.rowStart : 0, 0, new ArrayList<Integer>(), blueBets);

		for (Integer[] reds : redBets) {
			boolean pass = true;
			for (int i = 0; i < CONDITIONS.length && pass; i++) {
				int value = conditionValue(i, reds, rule.lineWidth);
				pass = value >= mins[i] && value <= maxs[i];
			}
			if (!pass) continue;
			String redText = TextUtils.join(",", reds);
			for (Integer[] blueBet : blueBets) {
				kept.add(blueBet.length > 0 ? redText + "," + TextUtils.join(",", blueBet) : redText);
			}
		}
		return redBets.size() * blueBets.size();
	}

	/**
	 * Adds to out every sorted set of picked plus count numbers of pool taken from index start on.
	 */
	private static void combine(List<Integer> pool, int count, int start, ArrayList<Integer> picked,
			ArrayList<Integer[]> out) {
		if (count == 0) {
			ArrayList<Integer> bet = new ArrayList<Integer>(picked);
			Collections.sort(bet);
			out.add(bet.toArray(new Integer[bet.size()]));
			return;
		}
		for (int i = start; i <= pool.size() - count; i++) {
			picked.add(pool.get(i));
			combine(pool, count - 1, i + 1, picked, out);
			picked.remove(picked.size() - 1);
		}
	}
}
