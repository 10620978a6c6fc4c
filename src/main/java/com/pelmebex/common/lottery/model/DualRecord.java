/*
 * Holds one draw whose numbers split into a red group and a blue group, filled by
 * DualRecordParser. size counts both groups, and every string form lists red before blue, with the
 * debug form adding the winner details.
 */
package com.pelmebex.common.lottery.model;

import com.pelmebex.core.app.AppUtils;

public class DualRecord extends Record {
	public String[] red;
	public String[] blue;

	@Override
	public int size() {
		int size = 0;
		
		if (red != null) size += red.length;
		if (blue != null) size += blue.length;
		
		return size;
	}

	@Override
	public String resultString() {
		StringBuilder builder = new StringBuilder(AppUtils.joinComma(red));
		builder.append(",").append(AppUtils.joinComma(blue));
		
		return builder.toString();
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + " name:" + parser.issueKey + ", issue:" + issue + ", red: "
				+ AppUtils.joinObjects(red) + ", blue:" + AppUtils.joinObjects(blue) + "\n" + detailsText();
	}
}
