/*
 * Holds the JSON key and state names used in result strings sent to SDKCallback.
 */
package com.quavotia.sdk;

public class SDKConfig {
	public static String ORDER = "order";
	public static String STATE = "state";
	public static String STATE_SUCCESS = "success";
	public static String STATE_FAILED = "failed";
	public static String TOKEN = "token";
}
