/*
 * Runs SDKCall against Matrix under Robolectric: a test sets Matrix's answer for a function_code,
 * calls SDKCall, then asserts on the Intent Matrix last received and on the callbacks a Recorder
 * collected in order. Answers sit in a static map in Matrix, so tearDown clears every code after
 * each test. Toasts and log lines are read back through ShadowToast and ShadowLog, and the last
 * test checks JsonData alone.
 */
package com.quavotia.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;

import com.qihoo.gamecenter.sdk.matrix.Matrix;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SDKCallTest {
	/**
	 * Order "a_b_1" and price "6.5"; payRequestCarriesTokenOrderAndProduct expects them as
	 * app_order_id "ab1", app_ext_1 "a_b_1" and amount "600".
	 */
	private static final String ORDER = "{\"order\":\"a_b_1\",\"productPrice\":\"6.5\",\"productName\":\"Gems\","
			+ "\"playerID\":\"p1\",\"playerName\":\"Ann\",\"platformUID\":\"u1\",\"notifyUrl\":\"http://localhost/n\"}";
	/**
	 * Each Recorder method appends "name argument", so a test can compare the whole ordered
	 * sequence at once, for example "[sdkInit true]".
	 */
	private final List<String> calls = new ArrayList<String>();
	private SDKCall sdk;

	@Before
	public void setUp() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		sdk = new SDKCall(activity, activity, new Recorder());
	}

	@After
	public void tearDown() {
		// Matrix keeps answers in a static map that outlives a test; without clearing, a token set
		// by one test would turn the first login in loginFailsUnlessErrnoIsZero into a success.
		for (int code : new int[] {257, 258, 265, 1025, 2050}) {
			Matrix.setAnswer(code, null);
		}
	}

	/**
	 * Builds the sign-in answer that counts as success: errno 0 with the token under
	 * data.access_token.
	 */
	private void signIn(int code, String token) {
		Matrix.setAnswer(code, "{\"errno\":0,\"data\":{\"access_token\":\"" + token + "\"}}");
	}

	@Test
	public void initStartsMatrixThenReportsSuccess() {
		sdk.init();
		assertTrue(Matrix.initialised);
		assertEquals("[sdkInit true]", calls.toString());
	}

	@Test
	public void loginReportsTheToken() {
		signIn(257, "T1");
		sdk.login();
		assertEquals(257, Matrix.lastIntent.getIntExtra("function_code", 0));
		assertEquals("[sdkLogin {\"state\":\"success\",\"token\":\"T1\"}]", calls.toString());
	}

	@Test
	public void loginFailsUnlessErrnoIsZero() {
		// Three failures in turn: no answer (Matrix gives errno -1), an answer without errno, and
		// errno 1.
		sdk.login();
		Matrix.setAnswer(257, "{}");
		sdk.login();
		Matrix.setAnswer(257, "{\"errno\":1}");
		sdk.login();
		assertEquals("[sdkLogin {\"state\":\"failed\"}, sdkLogin {\"state\":\"failed\"}, sdkLogin {\"state\":\"failed\"}]",
				calls.toString());
	}

	@Test
	public void changeAccountReplacesTheTokenThatPaySends() {
		signIn(257, "T1");
		sdk.login();
		signIn(258, "T2");
		sdk.changeAccount("");
		// Index 0 holds the login report, so index 1 is the change of account.
		assertEquals("sdkChangeAccount {\"state\":\"success\",\"token\":\"T2\"}", calls.get(1));
		sdk.pay(ORDER);
		// The pay request must carry the token from the latest changeAccount, not the one from
		// login.
		assertEquals("T2", Matrix.lastIntent.getStringExtra("access_token"));
		Matrix.setAnswer(258, "{\"errno\":1}");
		sdk.changeAccount("");
		assertEquals("sdkChangeAccount {\"state\":\"failed\"}", calls.get(3));
	}

	@Test
	public void logoutReportsSuccess() {
		sdk.logout("");
		assertEquals(265, Matrix.lastIntent.getIntExtra("function_code", 0));
		assertEquals("[sdkLogout {\"state\":\"success\"}]", calls.toString());
	}

	@Test
	public void payRequestCarriesTokenOrderAndProduct() {
		signIn(257, "T1");
		sdk.login();
		sdk.pay(ORDER);
		Bundle sent = Matrix.lastIntent.getExtras();
		assertEquals(1025, sent.getInt("function_code"));
		assertEquals("T1", sent.getString("access_token"));
		assertEquals("600", sent.getString("amount"));
		assertEquals("Gems", sent.getString("product_name"));
		assertEquals("p1", sent.getString("app_user_id"));
		assertEquals("Ann", sent.getString("app_user_name"));
		assertEquals("Monga", sent.getString("app_name"));
		assertEquals("ab1", sent.getString("app_order_id"));
		assertEquals("a_b_1", sent.getString("app_ext_1"));
	}

	@Test
	public void unpaidAnswerGivesFailedWithOrderAndToast() {
		// No answer is set for 1025, so Matrix's error_code -2 stands for an unpaid order; the
		// report still names the order.
		sdk.pay(ORDER);
		assertEquals("[sdkPay {\"state\":\"failed\",\"order\":\"a_b_1\"}]", calls.toString());
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void paidAnswerGivesSuccessAndToast() {
		Matrix.setAnswer(1025, "{\"error_code\":0}");
		sdk.pay(ORDER);
		assertEquals("[sdkPay {\"state\":\"success\",\"order\":\"a_b_1\"}]", calls.toString());
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void expiredTokenAsksForReloginInsteadOfPayResult() {
		// This error code yields only sdkRelogin and its toast; no sdkPay report is expected.
		Matrix.setAnswer(1025, "{\"error_code\":4009911}");
		sdk.pay(ORDER);
		assertEquals("[sdkRelogin {\"state\":\"failed\"}]", calls.toString());
		assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void exitReturnsAtOnceAndReportsOnlyAConfirmedExit() {
		// With no answer for 2050, Matrix gives which 0; onExit still returns true but nothing is
		// reported, while which 1 yields sdkExit true.
		assertTrue(sdk.onExit());
		assertTrue(calls.isEmpty());
		Matrix.setAnswer(2050, "{\"which\":1}");
		assertTrue(sdk.onExit());
		assertEquals(2050, Matrix.lastIntent.getIntExtra("function_code", 0));
		assertEquals("[sdkExit true]", calls.toString());
	}

	@Test
	public void destroyEndsMatrixAndSchedulesTheExit() {
		sdk.init();
		// Read before onDestroy, so a task posted with a 3000 ms delay is due at now + 3000 on the
		// main looper's clock.
		long now = SystemClock.uptimeMillis();
		sdk.onDestroy();
		assertFalse(Matrix.initialised);
		assertEquals(now + 3000, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis());
	}

	@Test
	public void loginDataSendsThePlayerToStatisticsAndPush() {
		sdk.loginData("{\"playerID\":\"p1\",\"playerLevel\":12,\"serverName\":\"s1\",\"playerVIP\":3,\"playerName\":\"Ann\"}");
		// QHStatDo logs the arguments it receives, so this pins what SDKCall passes: the player
		// ID, two zeros, the channel "qihoo360", then level, server and VIP as text.
		assertEquals("player id=p1 0 0 channel=qihoo360 level=12 server=s1 vip=3",
				ShadowLog.getLogsForTag("QHStatDo").get(0).msg);
		assertEquals("role name=Ann", ShadowLog.getLogsForTag("QHStatDo").get(1).msg);
		assertEquals("setAlias p1", ShadowLog.getLogsForTag("QPushAgent").get(0).msg);
	}

	@Test
	public void jsonDataReadsAMissingKeyOrNonJsonAsEmpty() {
		JsonData missing = new JsonData("{\"playerID\":\"p1\"}");
		assertEquals("", missing.getOrder());
		assertEquals(0, missing.getPlayerLevel());
		// A non-JSON string leaves JsonData's empty object, so every getter gives "" or 0.
		JsonData broken = new JsonData("not json");
		assertEquals("", broken.getPlayerID());
		assertEquals(0, broken.getPlayerVIP());
	}

	private class Recorder implements SDKCallback {
		public void sdkInit(Boolean isSuccess) { calls.add("sdkInit " + isSuccess); }
		public void sdkExit(Boolean isSuccess) { calls.add("sdkExit " + isSuccess); }
		public void sdkFastLogin(String userData) { calls.add("sdkFastLogin " + userData); }
		public void sdkLogin(String userData) { calls.add("sdkLogin " + userData); }
		public void sdkBindAccount(String bindData) { calls.add("sdkBindAccount " + bindData); }
		public void sdkLogout(String logoutData) { calls.add("sdkLogout " + logoutData); }
		public void sdkPay(String payData) { calls.add("sdkPay " + payData); }
		public void sdkChangeAccount(String userData) { calls.add("sdkChangeAccount " + userData); }
		public void sdkRelogin(String userData) { calls.add("sdkRelogin " + userData); }
		public void sdkRestartApp() { calls.add("sdkRestartApp"); }
		public void callCreatFloatButton(String params) { calls.add("callCreatFloatButton " + params); }
		public void callShowFloatButton() { calls.add("callShowFloatButton"); }
		public void callHideFloatButton() { calls.add("callHideFloatButton"); }
		public void callDestoryFloatButton() { calls.add("callDestoryFloatButton"); }
	}
}
