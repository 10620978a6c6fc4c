package com.pelmebex.core.model;

/**
 * A plain key/value pair. Both fields start null.
 */
public class HistoryItem {
	public String key;
	public String value;
}
