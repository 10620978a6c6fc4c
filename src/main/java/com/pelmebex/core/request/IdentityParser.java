/*
 * Parser that returns content unchanged; it is the default parser in RequestParams.
 */
package com.pelmebex.core.request;

import com.pelmebex.core.api.ResponseParser;

final class IdentityParser implements ResponseParser {
	@Override
	public Object parse(final Object data) {
		return data;
	}
}
