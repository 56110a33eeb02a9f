/*
 * Gives channel adapters a shared base that holds per-adapter flags and the game's main Activity,
 * reads settings through FusionConfigHelper, and turns a channel SDK's init, login, logout, pay,
 * exit and extend outcomes into calls on the FsListener stored in FsLocalSaveHelper. Subclasses
 * call the afterXxx methods from their own channel callbacks, and each one looks up the listener
 * at call time. A successful login passes through JyApiManager.callLoginAccount before the
 * listener hears of it. Logout results are posted to the UI thread of the Activity given to
 * setAppActivity, so that Activity must be set first.
 */
package com.oblelio.fusionsdk.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.oblelio.fusionsdk.FusionSDK;
import com.oblelio.fusionsdk.define.FusionExtendListenerType;
import com.oblelio.fusionsdk.entity.ApiLoginAccount;
import com.oblelio.fusionsdk.entity.FsOrderInfo;
import com.oblelio.fusionsdk.entity.GameRoleInfo;
import com.oblelio.fusionsdk.entity.LoginUserInfo;
import com.oblelio.fusionsdk.entity.SDKUserInfo;
import com.oblelio.fusionsdk.helper.FsLocalSaveHelper;
import com.oblelio.fusionsdk.helper.FusionConfigHelper;
import com.oblelio.fusionsdk.inf.ApiCheckSdkCallback;
import com.oblelio.fusionsdk.inf.ApiLoginAccountCallback;
import com.oblelio.fusionsdk.inf.JyRequestCallback;
import com.oblelio.fusionsdk.listener.FsListener;
import com.oblelio.fusionsdk.net.JyApiManager;
import com.oblelio.fusionsdk.util.JyLog;
import com.oblelio.fusionsdk.util.JyUtil;
import com.oblelio.fusionsdk.util.ThirdComponentsUtil;
import com.oblelio.fusionsdk.util.ThirdSdkUtil;

import java.util.Map;

/**
 * SDK适配基类
 */
@SuppressLint("DefaultLocale")
public abstract class BaseAdapter implements IAdapter {
	/**
	 * Null until setAppActivity is called; used as the UI-thread target for logout results and as
	 * the context for the init notification and the ext-info request.
	 */
	private Activity _appActivity = null;
	/**
	 * Defaults to landscape; this class only stores and returns it.
	 */
	private boolean _isLandScape = true;

	private boolean _isAdapterLoginDialog = false;
	/**
	 * Changed only inside afterInitSDK and only when a listener is registered, so it stays false
	 * after a successful init if no listener was set.
	 */
	private boolean _isSdkInitSucc = false;

	// 默认启用Bugly上报
	private boolean _isUseBugly = true;

	/**
	 * Defaults to true; subclasses may turn it off through setIsCheckPermission.
	 */
	private boolean _isCheckPermission = true;

	/**
	 * 获取 Android 手机应用名称
	 */
	public String getAppName(Activity context) {
		return JyUtil.getAppName(context, context.getPackageName());
	}

	/**
	 * 渠道SDK是否初始化成功
	 *
	 * @return 结果
	 */
	@Override
	public boolean isSdkInitSucc() {
		return _isSdkInitSucc;
	}

	/**
	 * 是否启用Bugly上报
	 */
	@Override
	public boolean isUseBugly() {
		return _isUseBugly;
	}

	public void setIsUserBugly(boolean isUseBugly) {
		this._isUseBugly = isUseBugly;
	}

	/**
	 * 是否检测权限
	 *
	 * @return 结果
	 */
	@Override
	public boolean isCheckPermission() {
		return _isCheckPermission;
	}

	public void setIsCheckPermission(boolean isCheckPermission) {
		this._isCheckPermission = isCheckPermission;
	}

	/**
	 * 获取配置的渠道SDK名称
	 *
	 * @return 名称
	 */
	@Override
	public String getSdkName() {
		return FusionConfigHelper.getInstance().getSdkName();
	}

	@Override
	public int getFsAppID() {
		return FusionConfigHelper.getInstance().getFsAppID();
	}

	/**
	 * 通过key值获取配置表中对应的value值
	 *
	 * @param key 键值
	 * @return value
	 */
	@Override
	public String getSdkParam(String key) {
		return FusionConfigHelper.getInstance().getSdkParam(key);
	}

	@Override
	public boolean isDebugMode() {
		// Only a case-insensitive "true" enables debug mode: "TRUE" gives true, "yes" or a missing
		// key gives false. The locale-free toLowerCase is why the class suppresses the
		// DefaultLocale lint warning.
		String debugValue = getSdkParam("is_debug");
		if (debugValue != null) {
			return debugValue.toLowerCase().equals("true");
		}
		return false;
	}

	@Override
	public void setIsLandScape(boolean isLandScape){
		_isLandScape = isLandScape;
	}

	@Override
	public boolean isLandScape() {
		return _isLandScape;
	}

	/**
	 * 是否开启fs回调，并使用fs登录界面
	 */
	@Override
    public boolean isAdapterLoginDialog() {
		return _isAdapterLoginDialog;
	}

	public void setIsAdapterLoginDialog(boolean newValue) {
		_isAdapterLoginDialog = newValue;
	}

	/**
	 * 设置游戏的主Activity
	 */
	@Override
	public void setAppActivity(Activity activity)
	{
		_appActivity = activity;
	}

	/**
	 * 获取游戏的主Activity
	 */
	public Activity getAppActivity()
	{
		return _appActivity;
	}

	@Override
	public String getLoginAccount() {
		return FsLocalSaveHelper.getInstance().getLoginAccount();
	}

	/**
	 * SDK信息上报
	 */
	public void callCheckSdk(Activity activity, final Map<String, String> infos, final ApiCheckSdkCallback callback) {
		JyApiManager.getInstance().callCheckSdk(activity, infos, callback);
	}

	public Map<String, String> getFsLoginExts() {
		return FsLocalSaveHelper.getInstance().getFsLoginExts();
	}

	public void setFsPayExts(Map<String, String> exts) {
		FsLocalSaveHelper.getInstance().setFsPayExts(exts);
	}

	@Override
	public void switchLogin(Activity activity, String loginType) {
		// Delegates straight to login, passing loginType as its second argument.
		login(activity, loginType);
	}

	@Override
	public void afterInitSDK() {
		afterInitSDK(true, 0, "");
	}

	@Override
	public void afterInitSDKFailed(int code, String msg) {
		afterInitSDK(false, code, msg);
	}

	/**
	 * Shared by both public variants; on failure the listener gets the constant 2 ahead of the
	 * channel's own code and message.
	 */
	private void afterInitSDK(boolean isInitSuccess, int errCode, String errMsg) {
		JyLog.i("afterInitSDK,isInitSuccess=" + isInitSuccess);
		FsListener listener = FsLocalSaveHelper.getInstance().getFsListener();
		if (listener != null) {
			if (isInitSuccess) {
				_isSdkInitSucc = true;
				listener.onInitSuccess();

				// Runs only after the listener is told of success, and passes the stored Activity,
				// which is null if setAppActivity was never called.
				FusionSDK.getInstance().onInitSuccess(_appActivity);
			} else {
				_isSdkInitSucc = false;
				listener.onInitFailed(2, errCode, errMsg);
			}
		}
	}

	@Override
	public void afterLogoutSDK() {
		afterLogoutSDK(true, 0, "");
	}

	@Override
	public void afterLogoutSDKFailed(int code, String message) {
		afterLogoutSDK(false, code, message);
	}

	/**
	 * The result is delivered on a background thread that waits 500 ms and then posts to the UI
	 * thread of _appActivity, so setAppActivity must have been called. If the thread is
	 * interrupted, the listener is never called and only a stack trace is printed.
	 */
	private void afterLogoutSDK(final boolean isSuccess, final int code, final String message) {
		JyLog.i("afterLogoutSDK,isSuccess=" + isSuccess);
		final FsListener listener = FsLocalSaveHelper.getInstance().getFsListener();
		if (listener != null) {
			// 延迟500毫秒后在UI线程回调登出结果
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						Thread.sleep(500);
						_appActivity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if (isSuccess) {
									// The logout flag is set only on success and before the
									// listener runs, so listener code already sees the logged-out
									// state.
									FsLocalSaveHelper.getInstance().setLogoutState(true); // 登出状态
									listener.onLogoutSuccess();
								} else {
									listener.onLogoutFailed(2, code, message);
								}
							}
						});
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}).start();
		}
	}

	@Override
	public void afterExitSDK() {
		JyLog.i("afterExitSDK");
		FsListener listener = FsLocalSaveHelper.getInstance().getFsListener();
		if (listener != null) {
			listener.onExitSuccess();
		}
	}

	@Override
	public void afterLoginSDKFailed(int errCode, String errMsg) {
		JyLog.i("afterLoginSDKFailed");
		FsListener listener = FsLocalSaveHelper.getInstance().getFsListener();
		// The platform reported with the failure is the last login platform saved locally, not one
		// passed in by the caller.
		String sdkType = FsLocalSaveHelper.getInstance().getLoginPlatform();
		if (listener != null) {
			listener.onLoginFailed(sdkType, 2, errCode, errMsg);
		}
	}

	@Override
	public void afterLoginSDK(ApiLoginAccount accountInfo) {
		String sdkName = FusionConfigHelper.getInstance().getSdkName();
		// The single-argument form uses the configured SDK name as the login type and supplies no
		// adapter callback.
		afterLoginSDK(getAppActivity(), accountInfo, sdkName, null);
	}

	/**
	 * The steps run in order: store the channel account result, clear the logout flag, then ask
	 * the server to log the account in. The listener is told only inside the server callback.
	 * adapterCallback runs after the listener and only when one exists, while statLoginAccount
	 * runs even without a listener.
	 */
	public void afterLoginSDK(final Activity activity, final ApiLoginAccount accountInfo
						   , final String sdkType, final IAdapterCallback adapterCallback) {
		JyLog.i("afterLoginSDK");
		FsLocalSaveHelper.getInstance().setSdkUserLoginRet(accountInfo);

		FsLocalSaveHelper.getInstance().setLogoutState(false); // 清除登出状态
		String appName = getSdkName();

		// The configured SDK name is passed as the first name argument of callLoginAccount.
		JyApiManager.getInstance().callLoginAccount(activity, appName, sdkType, accountInfo, new ApiLoginAccountCallback() {
			@Override
			public void onLoginAccountCallback(final LoginUserInfo loginUser) {
				FsListener listener = FsLocalSaveHelper.getInstance().getFsListener();
				if (listener != null) {
					JyLog.i("loginUser = " + loginUser.toString());
					listener.onLoginSuccess(sdkType, loginUser);
					// 登录成功后处理
					if (adapterCallback != null) {
						adapterCallback.onCallback();
					}
				}

				// accountInfo.accountName is read here, so the account object must stay non-null
				// until the server answers.
				ThirdSdkUtil.getInstance().statLoginAccount(activity,sdkType,accountInfo.accountName);
			}
		});
	}

	@Override
	public void afterPaySDK() {
		afterPaySDK(true, 0, "");

		// Only the success path informs ThirdComponentsUtil, using the pay parameters saved in
		// FsLocalSaveHelper; afterPaySDKFailed skips this.
		ThirdComponentsUtil.getInstance().onPaySuccess(getAppActivity(), FsLocalSaveHelper.getInstance().getFsPayParams());
	}

	@Override
	public void afterPaySDKFailed(int errCode, String errMsg) {
		afterPaySDK(false, errCode, errMsg);
	}

	/**
	 * Unlike the other result paths, a missing listener here is logged as an error.
	 */
	private void afterPaySDK(boolean isPaySuccess, int errCode, String errMsg) {
		JyLog.i("afterPaySDK,isPaySuccess=" + isPaySuccess);
		FsListener listener = FsLocalSaveHelper.getInstance().getFsListener();
		if (listener != null) {
			if (isPaySuccess) {
				listener.onPaySuccess();
			} else {
				listener.onPayFailed(2, errCode, errMsg);
			}
		} else {
			JyLog.e("afterPaySDK，未设置SDK支付监听器,无法回调支付结果");
		}
	}

	/**
	 * Forwards the order and the channel's order number to the server along with the configured
	 * SDK name; no listener is involved.
	 */
	public void afterPayNotify(Activity activity, final FsOrderInfo orderInfo, final String sdkOrderNo) {
		JyLog.i("afterPayNotify");

		String appName = FusionConfigHelper.getInstance().getSdkName();
		JyApiManager.getInstance().callPayNotify(activity, appName, orderInfo, sdkOrderNo);
	}

	@Override
	public void afterExtendSDK(int type, String content) {
		JyLog.i("afterExtendSDK");
		FsListener listener = FsLocalSaveHelper.getInstance().getFsListener();
		if (listener != null) {
			listener.onExtendResult(type, content);
		}
	}

	@Override
	public void afterExtendSDK(String type, String content) {
		JyLog.i("afterExtendSDK");
		FsListener listener = FsLocalSaveHelper.getInstance().getFsListener();
		if (listener != null) {
			listener.onExtendResult(type, content);
		}
	}

	@Override
    public String getExtrasConfig(String config) {
		// Only the description string of FS_EXT_INFO starts a request; any other value does
		// nothing. The method returns null in every case, and the answer arrives later through
		// afterExtendSDK with retMsg, whether or not the request succeeded.
		if (config.equals(FusionExtendListenerType.getDesc(FusionExtendListenerType.FS_EXT_INFO))) {
			JyApiManager.getInstance().callFsExtInfoRequest(_appActivity, new JyRequestCallback() {
				@Override
				public boolean onRequestCallback(int retCode, boolean isSucc, String retMsg) {
					afterExtendSDK(FusionExtendListenerType.FS_EXT_INFO, retMsg);
					return false;
				}
			});
		}
		return null;
	}

	@Override
	public void onStart(Activity activity) {
		// Lifecycle events in this base only forward to ThirdComponentsUtil; overriding subclasses
		// should call super to keep that.
		ThirdComponentsUtil.getInstance().onStart(activity);
	}

	@Override
	public void onResume(Activity activity) {
		ThirdComponentsUtil.getInstance().onResume(activity);
	}

	@Override
	public void onPause(Activity activity) {
		ThirdComponentsUtil.getInstance().onPause(activity);
	}

	@Override
	public void onStop(Activity activity) {
		ThirdComponentsUtil.getInstance().onStop(activity);
	}

	@Override
	public void onDestroy(Activity activity) {
		ThirdComponentsUtil.getInstance().onDestroy(activity);
	}

	/**
	 * Defaults from here on return null, 0, false or an empty string, or do nothing; a subclass
	 * overrides only those its channel supports.
	 */
	@Override
	public String callFunction(Activity activity, int varId, String funcName) {
		return null;
	}

	@Override
	public String callFunction(Activity activity, String varName, String varValue) {
		return null;
	}

	@Override
	public int getCardVerifyAge() {
		return 0;
	}

	@Override
	public boolean getIsCardVerify() {
		return false;
	}

	@Override
	public String getPayTokens() {
		return "";
	}

	@Override
	public boolean isShowUserCenter() {
		return false;
	}

	@Override
	public boolean isSupportMethod(String fsMethod) {
		return false;
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

	}

	@Override
	public void onBackPressed() {

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {

	}

	@Override
	public void onCreate(Activity activity) {

	}

	@Override
	public void onNewIntent(Intent intent) {

	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results) {

	}

	@Override
	public void onRestart(Activity activity) {

	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {

	}

	@Override
	public SDKUserInfo queryUserInfo() {
		return null;
	}

	@Override
	public void showFloatView(Activity activity, boolean bShow) {

	}

	@Override
	public void showUserCenter(Activity activity, boolean bShow) {

	}

	@Override
	public void submitGameRoleInfo(Activity activity, GameRoleInfo gameRoleInfo) {

	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {

	}
}
