/*
 * Keeps one process-wide list of lottery types and looks types up by id. getInstance builds the
 * list on its first call. createDefaultTypes builds four types, two per play-type code, all
 * sharing one options list holding true and false. findTypeById searches the singleton's list.
 */
package com.pelmebex.core.model;

import android.text.TextUtils;

import java.util.ArrayList;

public class LotteryTypeManager {

	public ArrayList lotteryTypes = new ArrayList();
	
	private static LotteryTypeManager instance;
	
	public LotteryTypeManager() {
		lotteryTypes = createDefaultTypes();
	}
	
	public static LotteryTypeManager getInstance() {
		if (instance == null) {
			instance = new LotteryTypeManager();
		}
		
		return instance;
	}
	
	public static ArrayList createDefaultTypes() {
		ArrayList options = new ArrayList();
		options.add(true);
		options.add(false);
		
		ArrayList types = new ArrayList();
		types.add(new LotteryType("1", "预测双色球单注", "shuangseqiu", options));
		types.add(new LotteryType("2", "预测双色球复式", "shuangseqiu", options));
		
		types.add(new LotteryType("6", "大乐透单式", "daletou", options));
		types.add(new LotteryType("7", "大乐透复式", "daletou", options));
		return types;
	}
	
	/**
	 * Returns null for a null or empty id, or when no type matches, and skips null entries. Ids
	 * are not contiguous: "6" finds the third entry.
	 */
	public static LotteryType findTypeById(String id) {
		if (TextUtils.isEmpty(id)) return null;
		
		ArrayList types = LotteryTypeManager.getInstance().lotteryTypes;
		for (int i=0; i<types.size(); i++) {
			if (types.get(i) == null) continue;
			
			if (id.equals(((LotteryType)types.get(i)).id)) {
				return (LotteryType)types.get(i);
			}
		}
		
		return null;
	}
}
