package com.pelmebex.app.shuangseqiu;

import com.pelmebex.core.app.Marker;

class LoginCallback implements Marker {
	final LoginActivity activity;

	LoginCallback(LoginActivity activity) {
		this.activity = activity;
	}

}
