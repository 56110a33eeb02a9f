/*
 * Called only after a successful /login; failures never reach it.
 */
package com.oblelio.fusionsdk.inf;

import com.oblelio.fusionsdk.entity.LoginUserInfo;

/**
 * 融合服务器登录成功回调
 */
public interface ApiLoginAccountCallback {
	void onLoginAccountCallback(LoginUserInfo loginUser);
}
