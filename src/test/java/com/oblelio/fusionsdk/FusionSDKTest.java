/*
 * Robolectric tests that run the example game against a local FusionServer and check the SDK end
 * to end. They cover init, login, logout, pay, pay notify, exit, role submission, extension info,
 * lifecycle order and config. Each test gets a freshly set-up activity, while one server serves
 * the whole class. Assertions read three traces: the game's events list, the log captured by
 * ShadowLog, and the latest dialog or toast. Asynchronous results are awaited through
 * GameExample.await and heard, which idle the main Looper so that answers posted through
 * runOnUiThread get delivered.
 */
package com.oblelio.fusionsdk;

import static com.oblelio.fusionsdk.example.GameExample.await;
import static com.oblelio.fusionsdk.example.GameExample.heard;
import static com.oblelio.fusionsdk.example.GameExample.typeLogin;
import static org.junit.Assert.*;

import android.app.AlertDialog;

import com.oblelio.fusionsdk.adapter.BaseAdapter;
import com.oblelio.fusionsdk.define.FusionExtendListenerType;
import com.oblelio.fusionsdk.entity.FsOrderInfo;
import com.oblelio.fusionsdk.entity.GameRoleInfo;
import com.oblelio.fusionsdk.example.ExampleGameActivity;
import com.oblelio.fusionsdk.helper.FsLocalSaveHelper;
import com.oblelio.fusionsdk.server.FusionServer;
import com.yayawan.main.YaYaWan;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class FusionSDKTest {
	/**
	 * Shared by every test. Its stored users outlive single tests, and a repeated login under the
	 * same sdk type and account name gets the same id.
	 */
	private static FusionServer server;
	private ActivityController<ExampleGameActivity> controller;
	private ExampleGameActivity game;

	@BeforeClass
	public static void startServer() throws Exception {
		server = new FusionServer();
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@Before
	public void startGame() {
		// setup drives create, start and resume, so init and the channel's onCreate and initSdk
		// have run before each test body.
		controller = Robolectric.buildActivity(ExampleGameActivity.class).setup();
		game = controller.get();
	}

	/**
	 * Flattens captured lines to "tag: message", the form the assertions compare against.
	 */
	private static List<String> logs() {
		return ShadowLog.getLogs().stream().map(l -> l.tag + ": " + l.msg).collect(Collectors.toList());
	}

	/**
	 * Polls until any log line contains part, for at most the roughly 5 seconds await allows.
	 */
	private static boolean awaitLog(String part) throws InterruptedException {
		return await(() -> logs().stream().anyMatch(l -> l.contains(part)));
	}

	/**
	 * Clearing first makes heard wait for this login's success instead of matching an earlier one
	 * at once.
	 */
	private String login(String name) throws InterruptedException {
		game.events.clear();
		game.adapter.login(game, null);
		typeLogin(name);
		return heard(game, "onLoginSuccess");
	}

	@Test
	public void initRunsChannelThenReportsSdk() throws Exception {
		assertNotNull(heard(game, "onInitSuccess"));
		assertTrue(game.adapter.isSdkInitSucc());
		// The channel's onCreate must log before its initSdk. indexOf gives -1 for a missing line,
		// which the created >= 0 check catches.
		int created = logs().indexOf("YaYaWan: onCreate []");
		assertTrue(created >= 0 && created < logs().indexOf("YaYaWan: initSdk []"));
		assertTrue(awaitLog("checkSdk isSucc=true"));
		// A channel init failure fed back in must reach the game with errType 2 and the channel's
		// own code and message.
		game.adapter.afterInitSDKFailed(7, "bad");
		assertEquals("onInitFailed[2, 7, bad]", heard(game, "onInitFailed"));
	}

	@Test
	public void loginGetsTheServersUserIdAndTheSameAgain() throws Exception {
		String answer = login("alice");
		String userId = game.adapter.getLoginAccount();
		// The id reported to the game must be the server's, read back through the adapter, with
		// the sdk_name from config as the type.
		assertTrue(answer, answer.startsWith("onLoginSuccess[qianguo, LoginUserInfo{userId=" + userId + ", userName=alice"));
		// The server keys users by sdk type and account name, so a second login as alice must keep
		// the same id.
		login("alice");
		assertEquals(userId, game.adapter.getLoginAccount());
	}

	@Test
	public void loginEmptyNameFailsAndCancelCancels() throws Exception {
		game.adapter.login(game, null);
		// A blank name counts as a failure, while the dialog's negative button below counts as a
		// cancel; both use errType 2 and code -1.
		typeLogin(" ");
		assertTrue(heard(game, "onLoginFailed").endsWith(", 2, -1, 登录失败]"));
		game.events.clear();
		game.adapter.switchLogin(game, null);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		assertTrue(heard(game, "onLoginFailed").endsWith(", 2, -1, 登录取消]"));
	}

	@Test
	public void logoutIsHeardOnlyAfterTheDelay() throws Exception {
		game.adapter.logout(game);
		// Checked before any Looper idle, so success must not be delivered synchronously inside
		// logout.
		assertFalse(game.events.contains("onLogoutSuccess[]"));
		assertNotNull(heard(game, "onLogoutSuccess"));
	}

	@Test
	public void payToastsOnlyWhenPaid() throws Exception {
		// 600 is the amount in fen.
		FsOrderInfo order = new FsOrderInfo("B1", "60 gems", 600);
		game.adapter.pay(game, order, null, null);
		// An unpaid channel shows no toast and reports onPayFailed with errType 2 and the
		// channel's message.
		assertNull(ShadowToast.getTextOfLatestToast());
		assertEquals("onPayFailed[2, -1, unpaid]", heard(game, "onPayFailed"));
		((BaseAdapter) game.adapter).setFsPayExts(Collections.singletonMap("role", "r1"));
		// Reset right after pay so that other tests see the unpaid default on this shared
		// instance.
		YaYaWan.getInstance().setPaid(true);
		game.adapter.pay(game, order, null, null);
		YaYaWan.getInstance().setPaid(false);
		assertEquals("充值成功", ShadowToast.getTextOfLatestToast());
		assertNotNull(heard(game, "onPaySuccess"));
		// The extras set before paying must show up in the log, printed as a map.
		assertTrue(logs().contains("FusionSDK: ThirdComponents onPaySuccess {role=r1}"));
	}

	@Test
	public void payNotifyReachesTheServer() throws Exception {
		((BaseAdapter) game.adapter).afterPayNotify(game, new FsOrderInfo("B2", "60 gems", 600), "Y9");
		assertTrue(awaitLog("callPayNotify,code=0"));
	}

	@Test
	public void exitIsHeard() throws Exception {
		assertTrue(game.adapter.isShowExitDialog());
		game.adapter.exit(game);
		assertNotNull(heard(game, "onExitSuccess"));
	}

	@Test
	public void onlyRoleDataType3ReachesTheChannel() {
		// dataType 2 must not reach the channel: no setRoleData line may appear.
		game.adapter.submitGameRoleInfo(game, new GameRoleInfo(2, "r1", "hero", 25, 3, "S3", 1700000000L));
		assertFalse(logs().stream().anyMatch(l -> l.contains("setRoleData")));
		game.adapter.submitGameRoleInfo(game, new GameRoleInfo(3, "r1", "hero", 25, 3, "S3", 1700000000L));
		// dataType 3 reaches the channel twice: setRoleData with the id, name, level, server id
		// and server name, then setData with the creation time added.
		assertTrue(logs().contains("YaYaWan: setRoleData [r1, hero, 25, 3, S3]"));
		assertTrue(logs().contains("YaYaWan: setData [r1, hero, 25, 3, S3, 1700000000, 1]"));
	}

	@Test
	public void extInfoAnswersTheLoggedInAccountOnly() throws Exception {
		login("bob");
		game.events.clear();
		// A key other than the extension name returns null and adds no event, which the size check
		// below relies on.
		assertNull(game.adapter.getExtrasConfig("other"));
		// The answer comes later, as onExtendResult with type 2 and the server's stored user
		// record as JSON.
		assertNull(game.adapter.getExtrasConfig(FusionExtendListenerType.getDesc(2)));
		String answer = heard(game, "onExtendResult[2, {");
		assertEquals(1, game.events.size());
		assertTrue(answer.contains("\"user_id\":\"" + game.adapter.getLoginAccount() + "\""));
		// Saving an account the server doesn't know makes /ext_info answer code 2, so the game
		// hears its msg as the content.
		FsLocalSaveHelper.getInstance().saveLogin("nobody", "qianguo", null);
		game.adapter.getExtrasConfig(FusionExtendListenerType.getDesc(2));
		assertTrue(await(() -> game.events.contains("onExtendResult[2, unknown account]")));
	}

	@Test
	public void resumeReachesThirdComponentsThenTheChannel() {
		ShadowLog.clear();
		// The cleared log lets indexOf see only the lines from this pause and resume.
		controller.pause().resume();
		int third = logs().indexOf("FusionSDK: ThirdComponents onResume");
		assertTrue(third >= 0 && third < logs().indexOf("YaYaWan: onResume []"));
	}

	@Test
	public void configComesFromTheShippedFile() {
		// Values come from fusion_config.properties on the test classpath.
		assertEquals("qianguo", game.adapter.getSdkName());
		assertEquals(1001, game.adapter.getFsAppID());
		assertFalse(game.adapter.isDebugMode());
	}
}
