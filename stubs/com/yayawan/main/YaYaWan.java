/* Stand-in for the YaYaWan channel SDK: a login dialog, billing that answers unpaid unless a test
 * sets it paid, and the other calls logged. */
package com.yayawan.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.widget.EditText;

import com.yayawan.callback.YYWAnimCallBack;
import com.yayawan.callback.YYWApiCallback;
import com.yayawan.callback.YYWExitCallback;
import com.yayawan.callback.YYWPayCallBack;
import com.yayawan.callback.YYWUserCallBack;
import com.yayawan.domain.YYWOrder;
import com.yayawan.domain.YYWUser;

import java.util.Arrays;

public class YaYaWan {
	private static final String TAG = "YaYaWan";
	private static YaYaWan instance;
	private boolean paid = false;

	public static synchronized YaYaWan getInstance() {
		if (instance == null) {
			instance = new YaYaWan();
		}
		return instance;
	}

	/** For a test's own call only: whether payments succeed. */
	public void setPaid(boolean paid) {
		this.paid = paid;
	}

	public void anim(Activity activity, YYWAnimCallBack callback) {
		callback.onAnimSuccess("anim", 0);
	}

	/** A dialog asks for the account name; the uid is computed from it. */
	public void login(Activity activity, final YYWUserCallBack callback) {
		final EditText name = new EditText(activity);
		new AlertDialog.Builder(activity).setTitle("YaYaWan").setView(name).setCancelable(false)
				.setPositiveButton("登录", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String userName = name.getText().toString().trim();
						if (userName.isEmpty()) {
							callback.onLoginFailed("empty account name", null);
							return;
						}
						YYWUser user = new YYWUser();
						user.uid = "yyw" + (userName.hashCode() & 0x7fffffff);
						user.userName = userName;
						callback.onLoginSuccess(user, null);
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.onCancel();
					}
				}).show();
	}

	/** No real-name service here. */
	public void doGetVerifiedInfo(Activity activity, YYWApiCallback callback) {
		callback.onVerifyCancel();
	}

	public void pay(Activity activity, YYWOrder order, YYWPayCallBack callback) {
		log("pay", order.id, order.goods, order.money, order.ext, paid);
		if (paid) {
			callback.onPaySuccess(null, order, null);
		} else {
			callback.onPayFailed("unpaid", null);
		}
	}

	public void exit(Activity activity, YYWExitCallback callback) {
		callback.onExit();
	}

	public void logout(Activity activity) {
		log("logout");
	}

	public void setRoleData(Activity activity, String roleId, String roleName, String roleLevel, String zoneId, String zoneName) {
		log("setRoleData", roleId, roleName, roleLevel, zoneId, zoneName);
	}

	public void setData(Activity activity, String roleId, String roleName, String roleLevel, String zoneId,
						String zoneName, String roleCTime, String ext) {
		log("setData", roleId, roleName, roleLevel, zoneId, zoneName, roleCTime, ext);
	}

	public void initSdk(Activity activity) {
		log("initSdk");
	}

	public void onCreate(Activity activity) {
		log("onCreate");
	}

	public void onResume(Activity activity) {
		log("onResume");
	}

	public void onPause(Activity activity) {
		log("onPause");
	}

	public void onStop(Activity activity) {
		log("onStop");
	}

	public void onRestart(Activity activity) {
		log("onRestart");
	}

	public void onDestroy(Activity activity) {
		log("onDestroy");
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		log("onActivityResult", requestCode, resultCode);
	}

	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		log("onRequestPermissionsResult", requestCode);
	}

	public void onNewIntent(Intent intent) {
		log("onNewIntent");
	}

	private static void log(String call, Object... args) {
		Log.i(TAG, call + " " + Arrays.toString(args));
	}
}
