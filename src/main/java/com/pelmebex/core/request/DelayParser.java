/*
 * Parser that blocks the calling thread for 15 seconds, then returns the content unchanged.
 */
package com.pelmebex.core.request;

import com.pelmebex.core.api.ResponseParser;
import com.pelmebex.core.app.AppUtils;

final class DelayParser implements ResponseParser {
	@Override
	public Object parse(final Object data) {
		AppUtils.sleepQuietly(15000L);
		return data;
	}
}
