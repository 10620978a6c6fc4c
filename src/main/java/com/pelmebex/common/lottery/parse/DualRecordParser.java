/*
 * Parses results into DualRecords whose split point comes from the red and blue counts given at
 * construction.
 */
package com.pelmebex.common.lottery.parse;

import com.pelmebex.common.lottery.model.DualRecord;
import com.pelmebex.common.lottery.model.Record;

public class DualRecordParser extends RecordParser {
	public int redCount, blueCount;
	
	public DualRecordParser(String resultKey, String issueKey, String timePattern, String moneyKey, int redCount, int blueCount) {
		super(resultKey, issueKey, timePattern, moneyKey);
		this.redCount = redCount;
		this.blueCount = blueCount;
	}
	
	@Override
	public void parseResult(String resultString, Record record) {
        // Example with counts 5 and 2: "1,2,3,4,5,6,7" gives red 1 to 5 and blue 6,7. Extra parts
        // are dropped, and fewer than redCount + blueCount parts make arraycopy throw
        // IndexOutOfBoundsException.
        String[] parts = resultString.split(",");
        DualRecord rec = (DualRecord) record;
        
        rec.red = new String[redCount];
        rec.blue = new String[blueCount];
        System.arraycopy(parts, 0, rec.red, 0, redCount);
        System.arraycopy(parts, redCount, rec.blue, 0, blueCount);
    }

	@Override
	public Record createRecord() {
		return new DualRecord();
	}
	
	@Override
	public String toString() {
		return getClass().getName() + " red:" + redCount + ", blue:" + blueCount;
	}
}
