/* Stand-in for the YaYaWan channel SDK. */
package com.yayawan.callback;

public interface YYWExitCallback {
	void onExit();
}
