/*
 * Minimal game activity that the tests drive. onCreate calls FusionSDK.init with itself as both
 * activity and listener, then each lifecycle callback is passed to the returned adapter after the
 * framework's super call. Every FsListener callback is turned into its name plus its arguments,
 * printed, and appended to events, which the tests poll through GameExample.heard. Every
 * forwarding call uses adapter, so the config has to name an adapter class that init can build.
 */
package com.oblelio.fusionsdk.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.oblelio.fusionsdk.FusionSDK;
import com.oblelio.fusionsdk.adapter.IAdapter;
import com.oblelio.fusionsdk.entity.LoginUserInfo;
import com.oblelio.fusionsdk.listener.FsListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 示例游戏：转发生命周期，回调打印并记入events
 */
public class ExampleGameActivity extends Activity implements FsListener {
	/**
	 * Callbacks in arrival order; tests clear it before waiting for new ones.
	 */
	public final List<String> events = new ArrayList<String>();
	public IAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Returns null when no adapter class matches sdk_name, after reporting onInitFailed to
		// this listener.
		adapter = FusionSDK.getInstance().init(this, this);
		// Called after init, so the adapter already has its activity and has started its channel
		// init.
		adapter.onCreate(this);
	}

	@Override protected void onStart() { super.onStart(); adapter.onStart(this); }
	@Override protected void onResume() { super.onResume(); adapter.onResume(this); }
	@Override protected void onPause() { super.onPause(); adapter.onPause(this); }
	@Override protected void onStop() { super.onStop(); adapter.onStop(this); }
	@Override protected void onRestart() { super.onRestart(); adapter.onRestart(this); }
	@Override protected void onDestroy() { super.onDestroy(); adapter.onDestroy(this); }
	@Override protected void onNewIntent(Intent intent) { super.onNewIntent(intent); adapter.onNewIntent(intent); }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		adapter.onActivityResult(this, requestCode, resultCode, data);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results) {
		super.onRequestPermissionsResult(requestCode, permissions, results);
		adapter.onRequestPermissionsResult(requestCode, permissions, results);
	}

	/**
	 * Name plus Arrays.toString of the arguments, e.g. hear("onInitFailed", 2, 7, "bad") records
	 * onInitFailed[2, 7, bad], and no arguments give onLogoutSuccess[].
	 */
	private void hear(String callback, Object... args) {
		String event = callback + Arrays.toString(args);
		System.out.println("[game] " + event);
		events.add(event);
	}

	@Override public void onInitSuccess() { hear("onInitSuccess"); }
	@Override public void onInitFailed(int errType, int errCode, String errMsg) { hear("onInitFailed", errType, errCode, errMsg); }
	/**
	 * LoginUserInfo's toString puts the user id, name and token into the event text.
	 */
	@Override public void onLoginSuccess(String sdkType, LoginUserInfo user) { hear("onLoginSuccess", sdkType, user); }
	@Override public void onLoginFailed(String sdkType, int errType, int errCode, String errMsg) { hear("onLoginFailed", sdkType, errType, errCode, errMsg); }
	@Override public void onLogoutSuccess() { hear("onLogoutSuccess"); }
	@Override public void onLogoutFailed(int errType, int errCode, String errMsg) { hear("onLogoutFailed", errType, errCode, errMsg); }
	@Override public void onPaySuccess() { hear("onPaySuccess"); }
	@Override public void onPayFailed(int errType, int errCode, String errMsg) { hear("onPayFailed", errType, errCode, errMsg); }
	@Override public void onExitSuccess() { hear("onExitSuccess"); }
	/**
	 * Both overloads format alike, so an int type 2 and a string type "2" give the same event
	 * text.
	 */
	@Override public void onExtendResult(int type, String content) { hear("onExtendResult", type, content); }
	@Override public void onExtendResult(String type, String content) { hear("onExtendResult", type, content); }
}
