/* Stand-in for the YaYaWan channel SDK. */
package com.yayawan.callback;

import com.yayawan.domain.YYWOrder;
import com.yayawan.domain.YYWUser;

public interface YYWPayCallBack {
	void onPaySuccess(YYWUser user, YYWOrder order, Object extendParams);
	void onPayFailed(String msg, Object extendParams);
	void onPayCancel(String msg, Object extendParams);
}
