/*
 * retCode is -1 when the request failed before a server code was read.
 */
package com.oblelio.fusionsdk.inf;

/**
 * 请求结果回调，成功时retMsg为data的JSON，失败时为错误信息
 */
public interface JyRequestCallback {
	boolean onRequestCallback(int retCode, boolean isSucc, String retMsg);
}
