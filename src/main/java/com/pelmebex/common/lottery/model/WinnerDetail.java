/*
 * One prize tier from a record's detail list: tier name, money as text and winner count, built by
 * RecordParser.parse.
 */
package com.pelmebex.common.lottery.model;

public class WinnerDetail {
	public String name;
	public String money;
	public int count;
	
	public WinnerDetail(String name, String money, int count) {
		this.name = name;
		this.money = money;
		this.count = count;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + " name:" + name + ", money:" + money + ", count:" + count;
	}
}
