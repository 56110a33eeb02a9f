/*
 * Client for the fusion server. Each call builds a map of string fields, and post adds fs_app_id,
 * sends the map as a URL-encoded POST to fs_server_url plus a path on a new thread, then passes
 * the code and the data or message back on the activity's UI thread. Login parses the data into a
 * LoginUserInfo and saves it in FsLocalSaveHelper before calling back. Pay notify only logs its
 * outcome, and the SDK check forwards it. Results travel through runOnUiThread, so the activity's
 * main thread must keep handling messages for any callback to run.
 */
package com.oblelio.fusionsdk.net;

import android.app.Activity;
import android.net.Uri;

import com.oblelio.fusionsdk.entity.ApiLoginAccount;
import com.oblelio.fusionsdk.entity.FsOrderInfo;
import com.oblelio.fusionsdk.entity.LoginUserInfo;
import com.oblelio.fusionsdk.helper.FsLocalSaveHelper;
import com.oblelio.fusionsdk.helper.FusionConfigHelper;
import com.oblelio.fusionsdk.inf.ApiCheckSdkCallback;
import com.oblelio.fusionsdk.inf.ApiLoginAccountCallback;
import com.oblelio.fusionsdk.inf.JyRequestCallback;
import com.oblelio.fusionsdk.util.JyLog;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

/**
 * 融合服务器接口，返回 {"code":0,"msg":"…","data":{…}}，code 0 为成功
 */
public class JyApiManager {
	private static JyApiManager instance;

	public static synchronized JyApiManager getInstance() {
		if (instance == null) {
			instance = new JyApiManager();
		}
		return instance;
	}

	/** 融合登录，失败时只记录日志，不回调 */
	public void callLoginAccount(Activity activity, String appName, final String sdkType,
								 final ApiLoginAccount account, final ApiLoginAccountCallback callback) {
		// Tokens are copied in first, so a token keyed app_name, sdk_type or account_name is
		// overwritten by the fixed fields below. Copying also keeps post's fs_app_id out of
		// account.tokens.
		Map<String, String> params = new HashMap<String, String>(account.tokens);
		params.put("app_name", appName);
		params.put("sdk_type", sdkType);
		params.put("account_name", account.accountName);
		post(activity, "/login", params, new JyRequestCallback() {
			@Override
			public boolean onRequestCallback(int retCode, boolean isSucc, String retMsg) {
				try {
					if (!isSucc) {
						// A failed request shares the catch below: it is logged and the callback
						// is not called. For example, code 1 with message m is logged as "1,m".
						throw new Exception(retCode + "," + retMsg);
					}
					JSONObject data = new JSONObject(retMsg);
					// user_id and token are required: getString throws when either is missing, and
					// that counts as a failed login. user_name is optional and becomes an empty
					// string.
					LoginUserInfo user = new LoginUserInfo(data.getString("user_id"),
							data.optString("user_name"), data.getString("token"));
					// Saving happens before the callback, so an ext info request made from inside
					// the callback already sends the new user id.
					FsLocalSaveHelper.getInstance().saveLogin(user.userId, sdkType, account.tokens);
					callback.onLoginAccountCallback(user);
					return true;
				} catch (Exception e) {
					JyLog.e("callLoginAccount,登录失败: " + e.getMessage());
					return false;
				}
			}
		});
	}

	/** 请求当前登录账号的融合扩展信息 */
	public void callFsExtInfoRequest(Activity activity, JyRequestCallback callback) {
		Map<String, String> params = new HashMap<String, String>();
		// Sends the account saved by the last successful login, which is the server's user id, not
		// the channel account name.
		params.put("account", FsLocalSaveHelper.getInstance().getLoginAccount());
		post(activity, "/ext_info", params, callback);
	}

	/** 支付结果通知 */
	public void callPayNotify(Activity activity, String appName, FsOrderInfo order, String sdkOrderNo) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("app_name", appName);
		params.put("fs_bill_no", order.getFsBillNo());
		params.put("goods_name", order.getGoodsName());
		// The amount in fen as a plain decimal string, e.g. 600 becomes "600".
		params.put("pay_money", String.valueOf(order.getPayMoneyLong()));
		params.put("sdk_order_no", sdkOrderNo);
		post(activity, "/pay_notify", params, new JyRequestCallback() {
			@Override
			public boolean onRequestCallback(int retCode, boolean isSucc, String retMsg) {
				JyLog.i("callPayNotify,code=" + retCode + ",ret=" + retMsg);
				return isSucc;
			}
		});
	}

	/** SDK信息上报 */
	public void callCheckSdk(Activity activity, Map<String, String> infos, final ApiCheckSdkCallback callback) {
		// The copy lets post add fs_app_id without changing the caller's map.
		post(activity, "/check_sdk", new HashMap<String, String>(infos), new JyRequestCallback() {
			@Override
			public boolean onRequestCallback(int retCode, boolean isSucc, String retMsg) {
				callback.onCheckSdkCallback(isSucc, retMsg);
				return isSucc;
			}
		});
	}

	/** 在工作线程POST，在activity的UI线程回调结果 */
	private void post(final Activity activity, final String path, final Map<String, String> params,
					  final JyRequestCallback callback) {
		// Runs on the calling thread. If the config lacks a numeric fs_app_id, getFsAppID throws
		// here and no request thread starts.
		params.put("fs_app_id", String.valueOf(FusionConfigHelper.getInstance().getFsAppID()));
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Stays -1 whenever the catch runs, so every transport or parse failure reports
				// isSucc false.
				int code = -1;
				String ret;
				try {
					Uri.Builder form = new Uri.Builder();
					for (Map.Entry<String, String> param : params.entrySet()) {
						// Uri.Builder percent-encodes each key and value; the encoded query, e.g.
						// a=1&b=2, becomes the form body.
						form.appendQueryParameter(param.getKey(), param.getValue());
					}
					// The base and the path are joined as plain text, so a fs_server_url ending in
					// / gives a double slash.
					URL url = new URL(FusionConfigHelper.getInstance().getSdkParam("fs_server_url") + path);
					HttpURLConnection conn = (HttpURLConnection) url.openConnection();
					conn.setRequestMethod("POST");
					conn.setDoOutput(true);
					conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
					try (OutputStream out = conn.getOutputStream()) {
						// Never null here, because fs_app_id is always present.
						out.write(form.build().getEncodedQuery().getBytes("UTF-8"));
					}
					// The \A delimiter makes Scanner return the whole body as one token. An HTTP
					// error status makes getInputStream throw, and an empty body makes next throw;
					// both end in the catch.
					JSONObject answer = new JSONObject(new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A").next());
					code = answer.getInt("code");
					// Code 0 yields the data object's JSON text, any other code yields msg. For
					// example, {"code":2,"msg":"unknown account"} gives retCode 2 and retMsg
					// "unknown account".
					ret = code == 0 ? answer.optString("data") : answer.optString("msg");
				} catch (Exception e) {
					// The exception's toString becomes the message.
					ret = e.toString();
				}
				final int retCode = code;
				final String retMsg = ret;
				// In Robolectric tests this runs only when the main Looper is idled, as
				// GameExample.await does.
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// isSucc depends on the code alone: true exactly when the server answered
						// code 0.
						callback.onRequestCallback(retCode, retCode == 0, retMsg);
					}
				});
			}
		}).start();
	}
}
