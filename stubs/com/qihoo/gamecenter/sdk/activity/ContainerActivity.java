// Stand-in for the 360 game SDK's activity (not served by any registry): only an Intent's target.
package com.qihoo.gamecenter.sdk.activity;

import android.app.Activity;

public class ContainerActivity extends Activity {
}
