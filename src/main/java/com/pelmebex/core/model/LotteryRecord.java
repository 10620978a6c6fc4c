package com.pelmebex.core.model;

public class LotteryRecord {
	public int id = -1;					// 数据记录id
	public String gameCode = "";		// 彩种
	public String numbers = "";			// 投注号码
	public String remark = "";			// 备注
	public int multiple = 1;			// 倍数
	public String issue = "";			// 期号
	public String tempId = "";			// local temp id
	public int playType = 1;			// 单式 / 复式
	public String result = "";			// 开奖号码
	public String prizeInfo = "";		// 中奖信息
	public String createTime = "";		// 创建时间
	public String date = "";			// 开奖日期
	public String filters = "";			// 过滤条件
	
	public LotteryRecord() {
	}
	
	/**
	 * Only this constructor sets tempId. Two records created within the same millisecond get the
	 * same tempId.
	 */
	public LotteryRecord(String gameCode, String issue, int playType, String numbers) {
		this.gameCode = gameCode;
		this.numbers = numbers;
		this.playType = playType;
		this.issue = issue;
		this.tempId = "" + System.currentTimeMillis();
	}
}
