/*
 * Holds a draw as a single red group, filled by SingleRecordParser; toHtml and toPlainText render
 * it in red, and a null array counts as size 0.
 */
package com.pelmebex.common.lottery.model;

import com.pelmebex.core.app.AppUtils;

public class RedRecord extends Record {
	public String values[];

	@Override
	public int size() {
		return values == null ? 0 : values.length;
	}

	@Override
	public String resultString() {
		return AppUtils.joinComma(values);
	}
	
	@Override
	public String toString() {
		return getClass().getSimpleName() + " name:" + parser.issueKey + ", red: "
				+ AppUtils.joinObjects(values) + ", issue:" + issue;
	}
}
