// Stand-in for the ipaynow plugin's pay screen: shows nothing and at once returns the answer that IpaynowPlugin describes.
package com.ipaynow.plugin.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PayActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent answer = new Intent();
		if (IpaynowPlugin.paid) {
			answer.putExtra("respCode", "00");
			answer.putExtra("errorCode", "");
			answer.putExtra("respMsg", "");
		} else {
			answer.putExtra("respCode", "01");
			answer.putExtra("errorCode", "PE000");
			answer.putExtra("respMsg", "no payment service");
		}
		setResult(RESULT_OK, answer);
		finish();
	}
}
