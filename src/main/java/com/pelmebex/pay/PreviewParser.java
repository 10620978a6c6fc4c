/*
 * Adapts PreviewInfo.parse to the request pipeline by turning the response JSONObject back into
 * text and parsing it; the fragment's code-1 branch casts its result to this PreviewInfo.
 */
package com.pelmebex.pay;

import com.pelmebex.core.api.ResponseParser;

import org.json.JSONException;
import org.json.JSONObject;

class PreviewParser implements ResponseParser {

	private final PreviewRequest request;

	PreviewParser(PreviewRequest request) {
		this.request = request;
	}

	@Override
	public Object parse(Object raw) throws JSONException {
		PreviewInfo me = PreviewInfo.parse(((JSONObject) raw).toString());
		return me;
	}

}
