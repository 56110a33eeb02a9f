/*
 * Process-wide in-memory state for the SDK: the game's listener, the channel login result, the
 * fusion login and the pay extras. FusionSDK.init stores the listener.
 * JyApiManager.callLoginAccount saves the login after a successful /login, and
 * callFsExtInfoRequest reads the saved account back. Nothing here is written to storage, so each
 * new process starts with every field null and isLogout false.
 */
package com.oblelio.fusionsdk.helper;

import com.oblelio.fusionsdk.entity.ApiLoginAccount;
import com.oblelio.fusionsdk.listener.FsListener;

import java.util.Map;

/**
 * SDK运行时状态（内存保存）
 */
public class FsLocalSaveHelper {
	private static FsLocalSaveHelper instance;

	private FsListener fsListener;
	private boolean isLogout = false;
	private ApiLoginAccount sdkUserLoginRet;
	private String loginAccount;
	private String loginPlatform;
	private Map<String, String> fsLoginExts;
	private Map<String, String> fsPayExts;

	public static synchronized FsLocalSaveHelper getInstance() {
		if (instance == null) {
			instance = new FsLocalSaveHelper();
		}
		return instance;
	}

	public FsListener getFsListener() {
		return fsListener;
	}

	public void setFsListener(FsListener listener) {
		fsListener = listener;
	}

	public void setLogoutState(boolean isLogout) {
		this.isLogout = isLogout;
	}

	public void setSdkUserLoginRet(ApiLoginAccount accountInfo) {
		sdkUserLoginRet = accountInfo;
	}

	/** 融合登录成功后保存 */
	public void saveLogin(String account, String platform, Map<String, String> exts) {
		// When called from callLoginAccount, account is the server's user id and exts is the
		// channel token map.
		loginAccount = account;
		loginPlatform = platform;
		fsLoginExts = exts;
	}

	public String getLoginAccount() {
		return loginAccount;
	}

	public String getLoginPlatform() {
		return loginPlatform;
	}

	public Map<String, String> getFsLoginExts() {
		return fsLoginExts;
	}

	public void setFsPayExts(Map<String, String> exts) {
		fsPayExts = exts;
	}

	/** 即setFsPayExts保存的支付扩展参数 */
	public Map<String, String> getFsPayParams() {
		return fsPayExts;
	}
}
