/*
 * Parses a result into a PlainRecord by splitting the comma-separated string with no count check,
 * so "3,7,1" gives values {"3","7","1"}.
 */
package com.pelmebex.common.lottery.parse;

import com.pelmebex.common.lottery.model.PlainRecord;
import com.pelmebex.common.lottery.model.Record;

public class ArrayRecordParser extends RecordParser{
	
	public ArrayRecordParser(String resultKey, String issueKey, String timePattern, String moneyKey) {
		super(resultKey, issueKey, timePattern, moneyKey);
	}

	@Override
	public Record createRecord() {
		return new PlainRecord();
	}
	
	@Override
	public void parseResult(String resultString, Record record) {
		PlainRecord rec = (PlainRecord) record;
        rec.values = resultString.split(",");
    }
}
