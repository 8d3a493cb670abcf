// Stand-in for the 360 statistics service (not served by any registry): each call logs what it received.
package com.qihoo.stat;

import android.util.Log;

public class QHStatDo {
	private static final String TAG = "QHStatDo";

	public static void player(String id, int a, int b, String channel, String level, String server, String vip) {
		Log.i(TAG, "player id=" + id + " " + a + " " + b + " channel=" + channel + " level=" + level
				+ " server=" + server + " vip=" + vip);
	}

	public static void role(String name) {
		Log.i(TAG, "role name=" + name);
	}
}
