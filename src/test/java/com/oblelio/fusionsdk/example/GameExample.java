/*
 * Helpers that the tests share for waiting on asynchronous SDK results and answering the login
 * dialog, plus a runnable demo. The demo plays a whole session: start the local server, init, log
 * in with the name from the user system property, submit a role, request extension info, pay, log
 * out and exit. The waits idle the main Looper, which is what lets callbacks posted through
 * runOnUiThread reach the game.
 */
package com.oblelio.fusionsdk.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.EditText;

import com.oblelio.fusionsdk.define.FusionExtendListenerType;
import com.oblelio.fusionsdk.entity.FsOrderInfo;
import com.oblelio.fusionsdk.entity.GameRoleInfo;
import com.oblelio.fusionsdk.server.FusionServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/**
 * 运行示例游戏：mvn test -Dtest=GameExample -Duser=NAME
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {
	/** 运行主线程消息直到done成立，最多5秒 */
	public static boolean await(BooleanSupplier done) throws InterruptedException {
		// 500 rounds of 10 ms give about 5 seconds. Each round idles the main Looper so posted
		// callbacks run before done is checked again.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Checked once more, so a condition met during the last round still returns true.
		return done.getAsBoolean();
	}

	/** 等待以callback开头的回调，返回最后一条 */
	public static String heard(final ExampleGameActivity game, final String callback) throws InterruptedException {
		// On timeout the lookup below finds no match and returns null.
		await(() -> game.events.stream().anyMatch(e -> e.startsWith(callback)));
		// reduce keeps the last match, so a repeated callback yields its newest event.
		return game.events.stream().filter(e -> e.startsWith(callback)).reduce((a, b) -> b).orElse(null);
	}

	/** 在登录对话框输入账号并登录 */
	public static void typeLogin(String name) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(name);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
	}

	@Test
	public void play() throws Exception {
		ShadowLog.stream = System.out;
		FusionServer server = new FusionServer();
		try {
			ExampleGameActivity game = Robolectric.buildActivity(ExampleGameActivity.class).setup().get();
			heard(game, "onInitSuccess");
			game.adapter.login(game, null);
			// -Duser=NAME sets the login name; without it, player1 is used.
			typeLogin(System.getProperty("user", "player1"));
			heard(game, "onLoginSuccess");
			game.adapter.submitGameRoleInfo(game, new GameRoleInfo(3, "r1", "hero", 25, 3, "S3", 1700000000L));
			game.adapter.getExtrasConfig(FusionExtendListenerType.getDesc(2));
			heard(game, "onExtendResult");
			game.adapter.pay(game, new FsOrderInfo("B1", "60 gems", 600), null, null);
			// Read right after pay, without waiting on the Looper.
			System.out.println("[game] pay toast: " + ShadowToast.getTextOfLatestToast());
			game.adapter.logout(game);
			heard(game, "onLogoutSuccess");
			game.adapter.exit(game);
			heard(game, "onExitSuccess");
		} finally {
			// Stopped in finally so the port is freed even when a step throws.
			server.stop();
		}
	}
}
