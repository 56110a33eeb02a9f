/* Stand-in for the YaYaWan channel SDK. */
package com.yayawan.callback;

public interface YYWApiCallback {
	void onVerifySuccess(String msg);
	void onVerifyCancel();
}
