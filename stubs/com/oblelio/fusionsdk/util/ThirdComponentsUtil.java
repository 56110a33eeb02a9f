/* Stand-in for the third-party ad components that the SDK reports to: it logs what it is handed. */
package com.oblelio.fusionsdk.util;

import android.app.Activity;

import java.util.Map;

public class ThirdComponentsUtil {
	private static ThirdComponentsUtil instance;

	public static synchronized ThirdComponentsUtil getInstance() {
		if (instance == null) {
			instance = new ThirdComponentsUtil();
		}
		return instance;
	}

	public void onPaySuccess(Activity activity, Map<String, String> payParams) {
		JyLog.i("ThirdComponents onPaySuccess " + payParams);
	}

	public void onStart(Activity activity) {
		JyLog.i("ThirdComponents onStart");
	}

	public void onResume(Activity activity) {
		JyLog.i("ThirdComponents onResume");
	}

	public void onPause(Activity activity) {
		JyLog.i("ThirdComponents onPause");
	}

	public void onStop(Activity activity) {
		JyLog.i("ThirdComponents onStop");
	}

	public void onDestroy(Activity activity) {
		JyLog.i("ThirdComponents onDestroy");
	}
}
