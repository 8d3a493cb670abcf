/*
 * Drives SDKCall through init, login, loginData, pay, changeAccount, logout and onExit on a
 * Robolectric activity, and prints every report the callback receives. Only the sign-in answer for
 * function_code 257 is set on Matrix, so login reports a token, while pay, changeAccount and
 * onExit get Matrix's default answers.
 */
package com.quavotia.sdk;

import android.app.Activity;

import com.qihoo.gamecenter.sdk.matrix.Matrix;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The README's example: does a game's part under Robolectric, the Android host here, and prints
 * each result. Run it with: mvn -q test -Dtest=SdkExample
 */
@RunWith(RobolectricTestRunner.class)
public class SdkExample {
	@Test
	public void run() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		SDKCall sdk = new SDKCall(activity, activity, new SDKCallback() {
			public void sdkInit(Boolean isSuccess) { System.out.println("sdkInit " + isSuccess); }
			public void sdkExit(Boolean isSuccess) { System.out.println("sdkExit " + isSuccess); }
			public void sdkFastLogin(String userData) { System.out.println("sdkFastLogin " + userData); }
			public void sdkLogin(String userData) { System.out.println("sdkLogin " + userData); }
			public void sdkBindAccount(String bindData) { System.out.println("sdkBindAccount " + bindData); }
			public void sdkLogout(String logoutData) { System.out.println("sdkLogout " + logoutData); }
			public void sdkPay(String payData) { System.out.println("sdkPay " + payData); }
			public void sdkChangeAccount(String userData) { System.out.println("sdkChangeAccount " + userData); }
			public void sdkRelogin(String userData) { System.out.println("sdkRelogin " + userData); }
			public void sdkRestartApp() { System.out.println("sdkRestartApp"); }
			public void callCreatFloatButton(String params) { System.out.println("callCreatFloatButton " + params); }
			public void callShowFloatButton() { System.out.println("callShowFloatButton"); }
			public void callHideFloatButton() { System.out.println("callHideFloatButton"); }
			public void callDestoryFloatButton() { System.out.println("callDestoryFloatButton"); }
		});

		sdk.init();

		// With errno 0 and an access_token, SDKCallTest expects login to report
		// {"state":"success","token":"token-1"} here.
		Matrix.setAnswer(257, "{\"errno\":0,\"data\":{\"access_token\":\"token-1\"}}");
		sdk.login();

		// Echoing ShadowLog shows the lines QHStatDo and QPushAgent log for this player; null
		// turns the echo off again.
		ShadowLog.stream = System.out;
		sdk.loginData("{\"playerID\":\"p1\",\"playerName\":\"Ann\",\"playerLevel\":12,\"serverName\":\"s1\",\"playerVIP\":3}");
		ShadowLog.stream = null;

		// No answer is set for 1025, so Matrix answers unpaid and SDKCallTest expects sdkPay
		// failed, naming order o_1.
		sdk.pay("{\"order\":\"o_1\",\"productPrice\":\"6\",\"productName\":\"Gems\",\"playerID\":\"p1\",\"playerName\":\"Ann\"}");
		System.out.println("toast " + ShadowToast.getTextOfLatestToast());

		// Code 258 has no answer either, so changeAccount reports failed; onExit returns true
		// without an sdkExit report, because Matrix's exit answer has which 0.
		sdk.changeAccount("");
		sdk.logout("");
		System.out.println("onExit returned " + sdk.onExit());
	}
}
