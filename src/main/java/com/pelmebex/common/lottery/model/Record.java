/*
 * Base for parsed draw results: a parser fills the shared fields and a subclass holds the numbers,
 * while static helpers build records or render them as HTML or plain text. create wraps issue,
 * result and time in JSON and passes it to the parser registered under the given name, so that
 * parser decides the record's subtype. toHtml and toPlainText handle only DualRecord and
 * RedRecord.
 */
package com.pelmebex.common.lottery.model;

import java.util.ArrayList;

import org.json.JSONObject;

import com.pelmebex.common.lottery.parse.RecordParser;
import com.pelmebex.core.app.LotteryConfig;

public abstract class Record {
	/**
	 * Set by RecordParser.parse; every toString reads its issueKey, so it must be non-null before
	 * a record is printed.
	 */
	public RecordParser parser;
	// issue number
	public String issue;
	// formatted date time
	public String time;
	// timestamp in milliseconds
	public long timestamp;
	// prize money
	public String money;
	// balance
	public String balance;
	// winning details
	public ArrayList details;
	
	public abstract int size();
	public abstract String resultString();
	
	@Override
	public String toString() {
		return getClass().getSimpleName() + " name:" + parser.issueKey + ", issue:" + issue;
	}
	
	/**
	 * Puts each detail's toString on its own line, trailing newline included; null or empty
	 * details give a fixed placeholder.
	 */
	public String detailsText() {
		String winners = null;
		ArrayList details = this.details;
		
		if (details == null || details.size() == 0) {
			winners = "No winnder detail list";
		} else {
			StringBuilder builder = new StringBuilder();
			
			for (Object object : details) {
				builder.append(object.toString()).append('\n');
			}
			
			winners = builder.toString();
		}
		
		return winners;
	}

	public static final String toHtml(Record record) {
		return toHtml(record, true);
	}
	
	/**
	 * Both group arrays must be non-null. Example: issue "100", red {"01","02"}, blue {"03"} gives
	 * " 第100期 &nbsp <font color='#e00000'>01 &nbsp 02 &nbsp </font> &nbsp <font color='#0080e0'>03
	 * &nbsp </font>". showIssue affects only the dual branch, and any other subclass yields a
	 * single space.
	 */
	public static final String toHtml(Record record, boolean showIssue) {
		StringBuilder builder = new StringBuilder(" ");
		
		if (record instanceof DualRecord) {
			DualRecord rec = (DualRecord) record;
			
			if (showIssue) builder.append("第" + rec.issue + "期");
			builder.append(" &nbsp <font color='#e00000'>");
			
			for (String s : rec.red) {
				builder.append(s).append(" &nbsp ");
			}
			
			builder.append("</font> &nbsp <font color='#0080e0'>");
			
			for (String s : rec.blue) {
				builder.append(s).append(" &nbsp ");
			}
			
			builder.append("</font>");
		} else if (record instanceof RedRecord) {
			RedRecord rec = (RedRecord) record;
			
			builder.append(rec.issue).append(" &nbsp <font color='#e00000'>");
			
			for (String s : rec.values) {
				builder.append(s).append(" &nbsp ");
			}
			
			builder.append("</font>");
		}
		
		return builder.toString();
	}
	
	/**
	 * Same shape as toHtml without markup or issue, so the example there gives " 01 02  + 03 ".
	 */
	public static final String toPlainText(Record record) {
		StringBuilder builder = new StringBuilder(" ");
		
		if (record instanceof DualRecord) {
			DualRecord rec = (DualRecord) record;
			
			for (String s : rec.red) {
				builder.append(s).append(" ");
			}
			
			builder.append(" + ");
			
			for (String s : rec.blue) {
				builder.append(s).append(" ");
			}
		} else if (record instanceof RedRecord) {
			RedRecord rec = (RedRecord) record;
			
			for (String s : rec.values) {
				builder.append(s).append(" ");
			}
		}
		
		return builder.toString();
	}
	
	/**
	 * Any exception, from the lookup cast or from the parse, is printed and null is returned.
	 */
	public static Record create(String name, String issue, long time, String result) {
		Record record = null;
		
		JSONObject json = new JSONObject();
		
		try {
			json.put("issue", issue);
			json.put("result", result);
			json.put("time", time);
			
			record =  ((RecordParser) LotteryConfig.lotteries.get(name)).parse(json);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return record;
	}
	
	/**
	 * Time 0 still sets the "time" key, so the record gets timestamp 0 and the epoch formatted in
	 * the parser's pattern.
	 */
	public static Record create(String name, String issue, String result) {
		return create(name, issue, 0L, result);
	}
}
