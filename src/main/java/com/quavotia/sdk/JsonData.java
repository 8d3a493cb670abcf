/*
 * Parses the game's JSON once in the constructor and reads each field with opt getters, so no
 * getter throws.
 */
package com.quavotia.sdk;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the JSON string that the game passes to pay and the ...Data calls. A missing key reads
 * as empty or 0; a string that is not JSON leaves every value so.
 */
public class JsonData {
	/**
	 * Starts as an empty object, so when parsing fails the getters still have an object to read.
	 */
	private JSONObject mJson = new JSONObject();
	
	public JsonData(String params) {
		try {
			mJson = new JSONObject(params);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public String getOrder() {
		return mJson.optString(SDKConfig.ORDER);
	}
	
	public String getPlatformUID() {
		return mJson.optString("platformUID");
	}
	
	public String getProductPrice() {
		return mJson.optString("productPrice");
	}
	
	public String getProductName() {
		return mJson.optString("productName");
	}
	
	public String getNotifyUrl() {
		return mJson.optString("notifyUrl");
	}
	
	public String getPlayerName() {
		return mJson.optString("playerName");
	}
	
	public String getPlayerID() {
		return mJson.optString("playerID");
	}
	
	public String getServerName() {
		return mJson.optString("serverName");
	}
	
	/**
	 * optInt also converts a numeric string, so "playerLevel":"12" reads as 12, just like the
	 * number 12.
	 */
	public int getPlayerLevel() {
		return mJson.optInt("playerLevel");
	}
	
	public int getPlayerVIP() {
		return mJson.optInt("playerVIP");
	}
}
