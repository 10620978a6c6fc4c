/*
 * Turns a JSON object into a Record. parse makes a record or reuses the one passed in, fills the
 * common fields from fixed keys, then calls the subclass's parseResult on the "result" string.
 * Subclasses pair parseResult with createRecord, and parseResult casts to the type createRecord
 * makes, so a record passed in must be of that type. The date formatter is built once from
 * timePattern and kept on the parser.
 */
package com.pelmebex.common.lottery.parse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.pelmebex.common.lottery.model.Record;
import com.pelmebex.common.lottery.model.WinnerDetail;

public abstract class RecordParser {
	public String resultKey;
	public String issueKey;
	public SimpleDateFormat dateFormat;
	public String timePattern;
	public String moneyKey;
	
	public RecordParser(String resultKey, String issueKey, String timePattern, String moneyKey) {
		this.resultKey = resultKey;
		this.moneyKey = moneyKey;
		this.timePattern = timePattern;
		this.issueKey = issueKey;
	}
	
	public abstract void parseResult(String resultString, Record record);
	public abstract Record createRecord();
	
	public Record parse(JSONObject json) throws JSONException {
		return parse(json, null);
	}
	
	public Record parse(JSONObject json, Record record) throws JSONException {
		if (record == null) {
			record = createRecord();
		}
		record.parser = this;
		
		if (json.has("issue")) {
			record.issue = json.getString("issue");
		}
        
		if (json.has("time")) {
        	if (dateFormat == null) {
        		dateFormat = new SimpleDateFormat(timePattern);
        	}
			// The value is epoch milliseconds; both the formatted text and the raw value are
			// stored.
			long ms = json.getLong("time");
			record.time = dateFormat.format(new Date(ms));
			record.timestamp = ms;
		}

        if (json.has("money")) {
        	record.money = json.getString("money");
        }
        
        if (json.has("balance")) {
        	record.balance = json.getString("balance");
        }
        
        if (json.has("result")) {
        	parseResult(json.getString("result"), record);
        }
		
		if (json.has("detail")) {
			JSONArray array = json.getJSONArray("detail");
			
			// When a reused record already has details, the new entries are appended rather than
			// replacing them.
			ArrayList details = record.details;
			if (details == null) details = record.details = new ArrayList(array.length());
			
			for (int index = 0; index < array.length(); ++index) {
				JSONObject obj = array.getJSONObject(index);
				
				// An entry missing any of count, money or name is skipped silently.
				if (obj.has("count")) {
					int count = obj.getInt("count");
					
					if (obj.has("money")) {
						String money = obj.getString("money");
					
						if (obj.has("name")) {
							String name = obj.getString("name");
							
							details.add(new WinnerDetail(name, money, count));
						}
					}
				}
			}
		}
		
		return record;
	}
	
	@Override
	public String toString() {
		return getClass().getName();
	}
}
