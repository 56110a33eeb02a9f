/*
 * Maps extension codes to their string keys; only 2 has one, and any other code gives null.
 */
package com.oblelio.fusionsdk.define;

/**
 * 扩展功能类型
 */
public class FusionExtendListenerType {
	/** 融合扩展信息请求 */
	public static final int FS_EXT_INFO = 2;

	/**
	 * 扩展类型的描述
	 */
	public static String getDesc(int type) {
		return type == FS_EXT_INFO ? "fs_ext_info" : null;
	}
}
