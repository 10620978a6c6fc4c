// Stand-in for the QQ SDK's answer listener (com.tencent.tauth.IUiListener).
package com.tencent.tauth;

public interface IUiListener {
	void onComplete(Object value);

	void onError(UiError error);

	void onCancel();
}
