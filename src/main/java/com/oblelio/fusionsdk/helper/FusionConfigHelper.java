/*
 * Loads fusion_config.properties from the classpath once, when the singleton is first built, and
 * serves its values as strings.
 */
package com.oblelio.fusionsdk.helper;

import com.oblelio.fusionsdk.util.JyLog;

import java.io.InputStream;
import java.util.Properties;

/**
 * 读取融合配置 fusion_config.properties
 */
public class FusionConfigHelper {
	private static FusionConfigHelper instance;
	private final Properties config = new Properties();

	public static synchronized FusionConfigHelper getInstance() {
		if (instance == null) {
			instance = new FusionConfigHelper();
		}
		return instance;
	}

	private FusionConfigHelper() {
		try (InputStream in = FusionConfigHelper.class.getClassLoader().getResourceAsStream("fusion_config.properties")) {
			// A missing resource gives a null stream, and load then throws. The error is only
			// logged, so config stays empty and every getter returns null.
			config.load(in);
		} catch (Exception e) {
			JyLog.e("读取fusion_config.properties失败: " + e);
		}
	}

	public String getSdkName() {
		return getSdkParam("sdk_name");
	}

	public int getFsAppID() {
		// Throws NumberFormatException when fs_app_id is missing or not an integer.
		return Integer.parseInt(getSdkParam("fs_app_id"));
	}

	public String getSdkParam(String key) {
		return config.getProperty(key);
	}
}
