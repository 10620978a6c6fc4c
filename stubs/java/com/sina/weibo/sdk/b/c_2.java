// Stand-in for the Weibo SDK's sign-in listener (com.sina.weibo.sdk.b.c_2).
package com.sina.weibo.sdk.b;

import android.os.Bundle;

public interface c_2 {
	/** Signed in; values hold uid, access_token, expires_in. */
	void a(Bundle values);

	/** Cancelled. */
	void a();

	/** Failed. */
	void a(com.sina.weibo.sdk.d.c_2 error);
}
