package com.pelmebex.core.model;

/**
 * One published prediction of a master: its create time and issue. Both fields start null.
 */
public class HistoryItem {
	public String createTime;
	public String issue;
}
