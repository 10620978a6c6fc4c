package com.pelmebex.pay;

import android.text.TextUtils;

/**
 * The answer of the Alipay pay task, of the form resultStatus={..};memo={..};result={..}. parse()
 * reads the status out of it: "9000" paid, "8000" waiting for confirmation, "6001" cancelled, any
 * other value failed.
 */
public class PayResult {
	private final String rawResult;
	private String resultStatus;

	public PayResult(String rawResult) {
		this.rawResult = rawResult;
	}

	public void parse() {
		if (TextUtils.isEmpty(rawResult))
			return;
		for (String part : rawResult.split(";")) {
			if (part.startsWith("resultStatus=")) {
				String value = part.substring("resultStatus=".length());
				resultStatus = value.startsWith("{") && value.endsWith("}")
						? value.substring(1, value.length() - 1) : value;
			}
		}
	}

	public String getResultStatus() {
		return resultStatus;
	}
}
