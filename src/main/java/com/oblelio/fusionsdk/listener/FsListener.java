/*
 * Callbacks the game implements to hear SDK results. FusionSDK.init uses errType 1 when no adapter
 * exists. In the tests, channel failures arrive with errType 2, e.g. onInitFailed(2, 7, "bad") or
 * onLoginFailed with 2, -1 and a message.
 */
package com.oblelio.fusionsdk.listener;

import com.oblelio.fusionsdk.entity.LoginUserInfo;

/**
 * 游戏的结果监听器，errType 2 为渠道SDK的错误
 */
public interface FsListener {
	void onInitSuccess();
	void onInitFailed(int errType, int errCode, String errMsg);
	void onLoginSuccess(String sdkType, LoginUserInfo loginUser);
	void onLoginFailed(String sdkType, int errType, int errCode, String errMsg);
	void onLogoutSuccess();
	void onLogoutFailed(int errType, int errCode, String errMsg);
	void onPaySuccess();
	void onPayFailed(int errType, int errCode, String errMsg);
	void onExitSuccess();
	void onExtendResult(int type, String content);
	void onExtendResult(String type, String content);
}
