/*
 * Single no-argument signal that an adapter step has finished.
 */
package com.oblelio.fusionsdk.adapter;

/**
 * 适配器流程完成回调
 */
public interface IAdapterCallback {
	void onCallback();
}
