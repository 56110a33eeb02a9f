/*
 * Looks up an installed package's display label through PackageManager.
 */
package com.oblelio.fusionsdk.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 通用工具
 */
public class JyUtil {
	/**
	 * 获取应用名称
	 */
	public static String getAppName(Context context, String packageName) {
		PackageManager pm = context.getPackageManager();
		try {
			return pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)).toString();
		} catch (PackageManager.NameNotFoundException e) {
			JyLog.e("getAppName,未找到应用: " + packageName);
			// An unknown package gives null after logging, so callers have to handle null.
			return null;
		}
	}
}
