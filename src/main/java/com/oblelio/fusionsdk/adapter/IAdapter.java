/*
 * Contract each channel adapter fulfils. It covers queries on configuration and state, game
 * actions such as login, pay and exit, after hooks that turn channel outcomes into listener calls,
 * and the Activity lifecycle calls that the game forwards. FusionSDK.init returns an instance of
 * this type. ExampleGameActivity passes each lifecycle callback on to it after the framework's own
 * handling.
 */
package com.oblelio.fusionsdk.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.oblelio.fusionsdk.entity.ApiLoginAccount;
import com.oblelio.fusionsdk.entity.FsOrderInfo;
import com.oblelio.fusionsdk.entity.GameRoleInfo;
import com.oblelio.fusionsdk.entity.SDKUserInfo;

import org.json.JSONObject;

/**
 * 渠道SDK适配接口
 */
public interface IAdapter {
	boolean isSdkInitSucc();
	boolean isUseBugly();
	boolean isCheckPermission();
	String getSdkName();
	int getFsAppID();
	String getSdkParam(String key);
	boolean isDebugMode();
	void setIsLandScape(boolean isLandScape);
	boolean isLandScape();
	boolean isAdapterLoginDialog();
	boolean isShowExitDialog();
	boolean isShowUserCenter();
	boolean isSupportMethod(String fsMethod);
	void setAppActivity(Activity activity);
	String getLoginAccount();
	int getCardVerifyAge();
	boolean getIsCardVerify();
	String getPayTokens();
	SDKUserInfo queryUserInfo();

	void initSDK(Activity activity);
	/**
	 * In the tests paramJson is null, and the login finishes when the game answers a dialog with
	 * an account name.
	 */
	void login(Activity activity, String paramJson);
	void switchLogin(Activity activity, String loginType);
	void logout(Activity activity);
	/**
	 * The order amount is in fen. The tests pass null for roleInfo and extras.
	 */
	void pay(Activity activity, FsOrderInfo orderInfo, GameRoleInfo roleInfo, JSONObject extras);
	void exit(Activity activity);
	/**
	 * In the tests only dataType 3 reaches the channel; dataType 2 does not.
	 */
	void submitGameRoleInfo(Activity activity, GameRoleInfo gameRoleInfo);
	void showFloatView(Activity activity, boolean bShow);
	void showUserCenter(Activity activity, boolean bShow);
	/**
	 * In the tests, the key from FusionExtendListenerType.getDesc(2) returns null at once and
	 * delivers the answer later through onExtendResult. Any other key returns null and sends no
	 * callback.
	 */
	String getExtrasConfig(String config);
	String callFunction(Activity activity, int varId, String funcName);
	String callFunction(Activity activity, String varName, String varValue);

	void afterInitSDK();
	/**
	 * The tests expect this to reach the game as onInitFailed with errType 2 and the given code
	 * and message.
	 */
	void afterInitSDKFailed(int code, String msg);
	void afterLoginSDK(ApiLoginAccount accountInfo);
	void afterLoginSDKFailed(int errCode, String errMsg);
	void afterLogoutSDK();
	void afterLogoutSDKFailed(int code, String message);
	void afterPaySDK();
	void afterPaySDKFailed(int errCode, String errMsg);
	void afterExitSDK();
	void afterExtendSDK(int type, String content);
	void afterExtendSDK(String type, String content);

	/**
	 * The tests expect ThirdComponents to see onResume before the channel does.
	 */
	void onCreate(Activity activity);
	void onStart(Activity activity);
	void onRestart(Activity activity);
	void onResume(Activity activity);
	void onPause(Activity activity);
	void onStop(Activity activity);
	void onDestroy(Activity activity);
	void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
	void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results);
	void onNewIntent(Intent intent);
	void onBackPressed();
	void onConfigurationChanged(Configuration newConfig);
	void onRestoreInstanceState(Bundle savedInstanceState);
	void onSaveInstanceState(Bundle outState);
	void onWindowFocusChanged(boolean hasFocus);
}
