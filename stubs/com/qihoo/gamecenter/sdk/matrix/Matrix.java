// Stand-in for the 360 game SDK's entry point (sign-in, payment, exit dialog; not served by any
// registry). It shows no UI: each request is answered at once with the answer set for its
// function_code, or else as a player who closed the dialog. Payment answers unpaid unless a
// test sets otherwise.
package com.qihoo.gamecenter.sdk.matrix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

import java.util.HashMap;
import java.util.Map;

public class Matrix {
	/** Whether init ran and destroy has not, for a caller to read. */
	public static boolean initialised = false;
	/** The last Intent handed to execute or invokeActivity, for a caller to read. */
	public static Intent lastIntent = null;
	private static final Map<Integer, String> answers = new HashMap<Integer, String>();

	/** Sets the answer for a function_code; null brings back the closed dialog's answer. */
	public static void setAnswer(int functionCode, String data) {
		if (data == null) {
			answers.remove(functionCode);
		} else {
			answers.put(functionCode, data);
		}
	}

	public static void init(Activity activity) {
		initialised = true;
	}

	public static void destroy(Context context) {
		initialised = false;
	}

	public static void execute(Context context, Intent intent, IDispatcherCallback callback) {
		lastIntent = intent;
		int code = intent.getIntExtra("function_code", 0);
		String data = answers.get(code);
		if (data == null) {
			switch (code) {
				case 257: case 258: data = "{\"errno\":-1}"; break;
				case 1025: data = "{\"error_code\":-2}"; break;
				case 2050: data = "{\"which\":0}"; break;
				default: data = "{}"; break;
			}
		}
		callback.onFinished(data);
	}

	public static void invokeActivity(Context context, Intent intent, IDispatcherCallback callback) {
		execute(context, intent, callback);
	}
}
