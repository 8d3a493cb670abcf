// Stand-in for the 360 push service (not served by any registry): it logs the alias it is given.
package com.qihoo.psdk;

import android.content.Context;
import android.util.Log;

public class QPushAgent {
	public static void setAlias(Context context, String alias) {
		Log.i("QPushAgent", "setAlias " + alias);
	}
}
