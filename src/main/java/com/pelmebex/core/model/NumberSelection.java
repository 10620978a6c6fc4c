/*
 * Holds a named set of comma-separated lottery numbers for one game code. It splits them into
 * front and back zones using a ChartItem config that TrendHelper looks up from the code.
 * columnStart counts the front numbers, and rowStart counts the back numbers that follow them.
 */
package com.pelmebex.core.model;

import com.pelmebex.common.trend.ChartItem;
import com.pelmebex.common.trend.TrendHelper;
import com.pelmebex.core.app.AppUtils;
import com.pelmebex.lottery.LotteryType;

public class NumberSelection {
	public int index;
	public String name;
	public String numbers;
	public String code;
	private ChartItem config;

	public String getFront(){
		return takeFront(numbers, config);
	}

	public String getBack(){
		return takeBack(numbers, config);
	}

	/**
	 * Joins the first columnStart tokens with commas: with columnStart 3, "01,02,03,04" gives
	 * "01,02,03". Fewer tokens than columnStart throws ArrayIndexOutOfBoundsException.
	 */
	public static String takeFront(String numbers,ChartItem config) {
		String[] result = numbers.split(",");
		String front = "";
		for (int i = 0; i < config.columnStart; i++) {
			front+=result[i];
			if (i<config.columnStart-1)front+=",";
		}
		return front;
	}

	/**
	 * Takes rowStart tokens after the front ones: with columnStart 3 and rowStart 1, "01,02,03,04"
	 * gives "04". Returns empty when the config names the QILECAI code.
	 */
	public static String takeBack(String numbers,ChartItem config) {
		String back = "";

		// 七乐彩不截取后区号码
		if(config.name.equals(TrendHelper.getCode(LotteryType.QILECAI))) {
			return back;
		}

		String[] result = numbers.split(",");
		for (int i = 0; i < config.rowStart; i++) {
			back+=result[config.columnStart+i];
			if (i<config.rowStart-1)back+=",";
		}
		return back;
	}

	public NumberSelection(){
		config = TrendHelper.getConfig(TrendHelper.getTypeByCode(code));
	}

	public NumberSelection(String code,String name,String numbers){
		this.code = code;
		this.index = index;
		this.name = name;
		this.numbers = numbers;
		this.config = TrendHelper.getConfig(TrendHelper.getTypeByCode(code));
	}

	@Override
	public String toString() {
		return AppUtils.dump(this);
	}
}
