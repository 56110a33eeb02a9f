/* Stand-in for the YaYaWan channel SDK. */
package com.yayawan.callback;

import com.yayawan.domain.YYWUser;

public interface YYWUserCallBack {
	void onLogout(Object extendParams);
	void onLoginSuccess(YYWUser user, Object extendParams);
	void onLoginFailed(String msg, Object extendParams);
	void onCancel();
}
