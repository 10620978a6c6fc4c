/*
 * Parses results into RedRecords, keeping every comma-separated part, so "2,4,6" gives values
 * {"2","4","6"}; unlike DualRecordParser it has no fixed count.
 */
package com.pelmebex.common.lottery.parse;

import com.pelmebex.common.lottery.model.Record;
import com.pelmebex.common.lottery.model.RedRecord;

public class SingleRecordParser extends RecordParser {

	public SingleRecordParser(String resultKey, String issueKey, String timePattern, String moneyKey) {
		super(resultKey, issueKey, timePattern, moneyKey);
	}

	@Override
	public void parseResult(String resultString, Record record) {
        String[] parts = resultString.split(",");
        RedRecord redRecord = (RedRecord) record;
        
        redRecord.values = parts;
    }
    
	@Override
    public Record createRecord() {
        return new RedRecord();
    }
}
