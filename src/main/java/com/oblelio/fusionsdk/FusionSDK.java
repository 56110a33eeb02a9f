/*
 * Entry point that builds the channel adapter named by the config's sdk_name through reflection,
 * gives it the game's activity, and starts the channel's init. init must run before onInitSuccess,
 * because onInitSuccess reads the adapter field that init sets. The listener is stored in
 * FsLocalSaveHelper before the adapter is looked up, so it is already saved even when no adapter
 * can be built.
 */
package com.oblelio.fusionsdk;

import android.app.Activity;

import com.oblelio.fusionsdk.adapter.BaseAdapter;
import com.oblelio.fusionsdk.adapter.IAdapter;
import com.oblelio.fusionsdk.helper.FsLocalSaveHelper;
import com.oblelio.fusionsdk.helper.FusionConfigHelper;
import com.oblelio.fusionsdk.inf.ApiCheckSdkCallback;
import com.oblelio.fusionsdk.listener.FsListener;
import com.oblelio.fusionsdk.util.JyLog;

import java.util.HashMap;
import java.util.Map;

/**
 * 融合SDK入口
 */
public class FusionSDK {
	private static FusionSDK instance;
	/**
	 * Set only when init builds an adapter; a failed lookup leaves any earlier value unchanged.
	 */
	private BaseAdapter adapter;

	public static synchronized FusionSDK getInstance() {
		if (instance == null) {
			instance = new FusionSDK();
		}
		return instance;
	}

	/**
	 * 初始化：创建sdk_name对应的适配器，没有时回调onInitFailed
	 */
	public IAdapter init(Activity activity, FsListener listener) {
		FsLocalSaveHelper.getInstance().setFsListener(listener);
		String sdkName = FusionConfigHelper.getInstance().getSdkName();
		try {
			// The class name comes from sdk_name, e.g. sdk_name foo gives
			// com.oblelio.fusionsdk.adapter.SDKfooAdapter. A missing class, one that can't be
			// created, or one that isn't a BaseAdapter all end in the catch.
			adapter = (BaseAdapter) Class.forName("com.oblelio.fusionsdk.adapter.SDK" + sdkName + "Adapter").newInstance();
		} catch (Exception e) {
			JyLog.e("init,没有渠道适配器: " + e);
			// errType 1 with code -1 marks this as the SDK's own failure, not a channel error.
			listener.onInitFailed(1, -1, "没有渠道适配器: " + sdkName);
			return null;
		}
		adapter.setAppActivity(activity);
		adapter.initSDK(activity);
		return adapter;
	}

	/**
	 * 向融合服务器上报SDK信息
	 */
	public void onInitSuccess(Activity activity) {
		Map<String, String> infos = new HashMap<String, String>();
		infos.put("sdk_name", adapter.getSdkName());
		infos.put("app_name", adapter.getAppName(activity));
		adapter.callCheckSdk(activity, infos, new ApiCheckSdkCallback() {
			@Override
			public void onCheckSdkCallback(boolean isSucc, String retMsg) {
				JyLog.i("onInitSuccess,checkSdk isSucc=" + isSucc + ",ret=" + retMsg);
			}
		});
	}
}
