/*
 * Receives the /check_sdk outcome; isSucc is true only for server code 0.
 */
package com.oblelio.fusionsdk.inf;

/**
 * SDK信息上报结果回调
 */
public interface ApiCheckSdkCallback {
	void onCheckSdkCallback(boolean isSucc, String retMsg);
}
