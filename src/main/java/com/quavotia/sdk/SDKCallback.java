/*
 * Receives each SDK report on the game side; the tests expect JSON such as
 * {"state":"success","token":"T1"} for login and {"state":"failed"} for a failure.
 */
package com.quavotia.sdk;

/**
 * Implemented by the game and handed to new SDKCall(context, activity, callback): every result
 * of the SDK reaches the game through it, most as a JSON string whose keys are in SDKConfig.
 */
public interface SDKCallback {
	public void sdkInit(Boolean isSuccess);
	public void sdkExit(Boolean isSuccess);
	public void sdkFastLogin(String userData);
	public void sdkLogin(String userData);
	public void sdkBindAccount(String bindData);
	public void sdkLogout(String logoutData);
	public void sdkPay(String payData);
	public void sdkChangeAccount(String userData);
	/**
	 * Per SDKCallTest, this is sent in place of sdkPay when the payment answer carries error code
	 * 4009911.
	 */
	public void sdkRelogin(String userData);
	public void sdkRestartApp();
	public void callCreatFloatButton(String params);
	public void callShowFloatButton();
	public void callHideFloatButton();
	public void callDestoryFloatButton();
}
