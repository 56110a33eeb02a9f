/* Stand-in for the third-party statistics SDKs that the SDK reports to: it logs what it is handed. */
package com.oblelio.fusionsdk.util;

import android.app.Activity;

public class ThirdSdkUtil {
	private static ThirdSdkUtil instance;

	public static synchronized ThirdSdkUtil getInstance() {
		if (instance == null) {
			instance = new ThirdSdkUtil();
		}
		return instance;
	}

	public void statLoginAccount(Activity activity, String sdkType, String accountName) {
		JyLog.i("ThirdSdk statLoginAccount " + sdkType + " " + accountName);
	}
}
