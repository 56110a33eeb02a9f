/* Stand-in for the YaYaWan channel SDK. */
package com.yayawan.callback;

public interface YYWAnimCallBack {
	void onAnimSuccess(String msg, Object time);
	void onAnimFailed(String msg, Object time);
	void onAnimCancel(String msg, Object time);
}
